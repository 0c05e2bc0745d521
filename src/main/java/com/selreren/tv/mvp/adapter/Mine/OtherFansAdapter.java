/*
 * Lists another user's fans in the item_follow layout, showing each fan's avatar, nickname,
 * signature and sex icon. The follow button in that layout is hidden on every row, and every view
 * type uses the same holder.
 */
package com.selreren.tv.mvp.adapter.Mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selreren.tv.R;
import com.selreren.tv.bean.OtherFansBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

/**
 * @description 其他用户的粉丝
 */
public class OtherFansAdapter extends RecyclerArrayAdapter<OtherFansBean.ListBean> {

    public OtherFansAdapter(Context context, List<OtherFansBean.ListBean> objects) {
        super(context, objects);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListBeanViewHolder(parent);
    }

    /**
     * The views are found by field initializers, which Java runs after the super constructor has
     * inflated item_follow, so $ can already find them.
     */
    public class ListBeanViewHolder extends BaseViewHolder<OtherFansBean.ListBean> {

        TextView my_video_autograph = $(R.id.my_video_autograph);
        TextView my_video_nickname = $(R.id.my_video_nickname);
        ImageView my_video_icon = $(R.id.my_video_icon);
        ImageView my_video_icon_bz = $(R.id.my_video_icon_bz);
        ImageView peson_sex = $(R.id.peson_sex);
        TextView guanzhu = $(R.id.guanzhu);

        public ListBeanViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_follow);
        }

        @Override
        public void setData(OtherFansBean.ListBean data) {
            // Calls the base setData before filling in this row's views.
            super.setData(data);
            // The same default image serves as both placeholder and error image, and the original
            // download is cached on disk.
            Glide.with(getContext()).load(data.getImg()).placeholder(R.mipmap.live_default)
                    .error(R.mipmap.live_default).crossFade().centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(my_video_icon);
            my_video_nickname.setText(data.getUsername());
            my_video_autograph.setText(data.getAutograph());
            // The follow button is hidden on every bind, so it never shows in this list.
            guanzhu.setVisibility(View.GONE);

            // "1".equals gives the male icon only for "1"; any other value, null included, gives
            // the female icon.
            if ("1".equals(data.getSex())) {
                peson_sex.setImageResource(R.drawable.gxb_man);
            } else {
                peson_sex.setImageResource(R.drawable.gxb_woman);
            }


        }
    }
}
