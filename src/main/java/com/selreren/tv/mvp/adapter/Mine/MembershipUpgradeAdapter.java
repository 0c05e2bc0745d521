/*
 * Lists memberships in item_membership_upgrade rows, showing a level label taken from the state,
 * the username, the id, the date value and a button labeled by the is_xu flag. A tap on that
 * button passes the entry's user_id2 to the listener set with setMyOnClickListener. That listener
 * is read at tap time and skipped when null.
 */
package com.selreren.tv.mvp.adapter.Mine;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selreren.tv.R;
import com.selreren.tv.bean.MembershipUpgradeBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class MembershipUpgradeAdapter extends RecyclerArrayAdapter<MembershipUpgradeBean.ListBean> {

    public MembershipUpgradeAdapter(Context context, List<MembershipUpgradeBean.ListBean> listBeanList) {
        super(context, listBeanList);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MallGoodsHolder(parent);
    }

    public class MallGoodsHolder extends BaseViewHolder<MembershipUpgradeBean.ListBean> {
        private TextView vip_state = $(R.id.vip_state);
        private TextView teacher = $(R.id.teacher);
        private TextView vip_id = $(R.id.vip_id);
        private TextView time = $(R.id.time);
        private TextView renewal = $(R.id.renewal);

        public MallGoodsHolder(ViewGroup parent) {
            super(parent, R.layout.item_membership_upgrade);
        }

        @Override
        public void setData(final MembershipUpgradeBean.ListBean person) {
            Log.i("ViewHolder", "position" + getDataPosition());
            // State "1" and state "2" each get a level label; any other state leaves vip_state as
            // the layout or a recycled row had it.
            if ("1".equals(person.getState())) {
                vip_state.setText("高级会员");
            } else if ("2".equals(person.getState())) {
                vip_state.setText("钻石会员");
            }
            teacher.setText("名师：  "+person.getUsername());
            vip_id.setText("ID:  "+person.getId());
            time.setText(person.getDate_value());
            // setText above resets the text first, so the suffix is appended at most once per
            // bind; a date value V becomes "V" followed by a space and the suffix.
            if ("1".equals(person.getIs_xu())) {
                time.append(" 已过期");
            }
            // The same flag picks the button label: "1" gives the renewal label, and any other
            // value gives the upgrade label.
            if ("1".equals(person.getIs_xu())) {
                renewal.setText("续费");
            } else {
                renewal.setText("升级");
            }
            renewal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myOnClickListener != null) {
                        myOnClickListener.onClickrenewal(person.getUser_id2());
                    }
                }
            });
        }
    }
    private myOnClickListener myOnClickListener;
    public void setMyOnClickListener(MembershipUpgradeAdapter.myOnClickListener myOnClickListener){
        this.myOnClickListener=myOnClickListener;
    }
    /**
     * Implementers must supply both methods; the holder's button calls onClickrenewal with the
     * entry's user_id2.
     */
    public interface myOnClickListener {
        void onClickTeach(String user_id2);
        void onClickrenewal(String user_id2);
    }
}
