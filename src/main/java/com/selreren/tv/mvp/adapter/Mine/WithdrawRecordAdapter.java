/*
 * Shows withdrawal history; each row carries the receivable amount, the date, the ticket cost and
 * a status label chosen from the status code.
 */
package com.selreren.tv.mvp.adapter.Mine;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selreren.tv.R;
import com.selreren.tv.bean.WithdrawRecordBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class WithdrawRecordAdapter extends RecyclerArrayAdapter<WithdrawRecordBean.ListBean> {

    public WithdrawRecordAdapter(Context context, List<WithdrawRecordBean.ListBean> listBeanList) {
        super(context,listBeanList);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MallGoodsHolder(parent);
    }

    public class MallGoodsHolder extends BaseViewHolder<WithdrawRecordBean.ListBean> {



        /**
         * Initialized after the super constructor inflates item_withdraw_record, so the lookups
         * resolve inside that row.
         */
        private TextView money = $(R.id.money);
        private TextView time = $(R.id.time);
        private TextView state = $(R.id.state);
        private TextView silver_ticket = $(R.id.silver_ticket);


        public MallGoodsHolder(ViewGroup parent) {
            super(parent, R.layout.item_withdraw_record);
        }

        @Override
        public void setData(WithdrawRecordBean.ListBean person) {
            Log.i("ViewHolder", "position" + getDataPosition());

                // The amount, date and score are joined to their labels as the bean returns them,
                // with no number formatting.
                money.setText("可到账金额： ¥ "+person.getAmount());
                time.setText("时间："+person.getDate());
                silver_ticket.setText("消耗银票："+person.getScore());
                // Status "1" maps to the first label and "2" to the second. Every other value,
                // unknown codes included, shows the success label, so status "3" shows "提现成功".
                if (person.getStatus().equals("1")){
                    state.setText("申请中");
                }else if(person.getStatus().equals("2")){
                    state.setText("冻结中");
                }else{
                    state.setText("提现成功");
                }

        }
    }
}
