/*
 * Binds blocked-user entries into rows of the item_my_students layout, showing username, a sex
 * icon, signature and a circle-cropped avatar. Each row's button always gets the same cancel text
 * and gray background. A tap on it hands the bound entry to the adapter-wide clerClickListener,
 * which is read at tap time and skipped when null.
 */
package com.selreren.tv.mvp.adapter.Mine;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selreren.tv.R;
import com.selreren.tv.bean.BlackListBean;
import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class BlackListAdapter extends RecyclerArrayAdapter<BlackListBean.ListBean> {

    public BlackListAdapter(Context context, List<BlackListBean.ListBean> listBeanList) {
        super(context, listBeanList);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MallGoodsHolder(parent);
    }

    public class MallGoodsHolder extends BaseViewHolder<BlackListBean.ListBean> {
        private TextView name = $(R.id.name);
        private TextView content = $(R.id.content);
        private TextView focus_on = $(R.id.focus_on);
        private ImageView sex = $(R.id.sex);
        private ImageView img = $(R.id.img);

        public MallGoodsHolder(ViewGroup parent) {
            super(parent, R.layout.item_my_students);
        }

        @Override
        public void setData(final BlackListBean.ListBean person) {
            Log.i("ViewHolder", "position" + getDataPosition());
            name.setText(person.getUsername());
            // Sex "1" picks the man icon; any other value picks the woman icon.
            sex.setImageResource(person.getSex().equals("1") ? R.drawable.gxb_man : R.drawable.gxb_woman);//性别
            // The listener is replaced on each bind, so after recycling the tap refers to the
            // entry now shown.
            focus_on.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clerClickListener != null) {
                        clerClickListener.OnClerClickListener(v, person);
                    }
                }
            });
            // Text and background are set on every bind, overriding whatever the layout defines
            // for this button.
            focus_on.setText("取消");
            focus_on.setBackgroundResource(R.drawable.gray_fill_bg);
            content.setText(person.getAutograph());
            // CropCircleTransformation crops the loaded avatar into a circle; the placeholder
            // shows until loading finishes.
            Glide.with(getContext())
                    .load(person.getImg())
                    .placeholder(R.drawable.mine_default_avatar)
                    .bitmapTransform(new CropCircleTransformation(getContext()))
                    .into(img);
        }
    }

    public interface clerClickListener {
         void OnClerClickListener(View view, BlackListBean.ListBean teacher);
    }
    private clerClickListener clerClickListener;

    public void setclerClickListener(clerClickListener clerClickListener) {
        this.clerClickListener = clerClickListener;
    }
}
