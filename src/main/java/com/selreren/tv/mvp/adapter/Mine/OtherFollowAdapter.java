/*
 * Lists the users another user follows in the item_follow layout, showing each user's avatar,
 * nickname, mark, signature and sex icon. Rows without a signature show a fixed fallback text, and
 * the follow button is hidden on every row.
 */
package com.selreren.tv.mvp.adapter.Mine;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selreren.tv.R;
import com.selreren.tv.bean.OtherFollowBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class OtherFollowAdapter extends RecyclerArrayAdapter<OtherFollowBean.ListBean> {

    public OtherFollowAdapter(Context context, List<OtherFollowBean.ListBean> objects) {
        super(context, objects);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListBeanViewHolder(parent);
    }

    /**
     * Field initializers look up the views after the super constructor has inflated item_follow,
     * so every lookup finds the inflated row.
     */
    public class ListBeanViewHolder extends BaseViewHolder<OtherFollowBean.ListBean> {

        TextView my_video_autograph = $(R.id.my_video_autograph);
        TextView my_video_nickname = $(R.id.my_video_nickname);
        ImageView my_video_icon = $(R.id.my_video_icon);
        ImageView my_video_icon_bz = $(R.id.my_video_icon_bz);
        ImageView peson_sex = $(R.id.peson_sex);
        TextView guanzhu = $(R.id.guanzhu);

        /**
         * Shows the followed user's mark text.
         */
        TextView my_video_mark = $(R.id.my_video_mark);


        public ListBeanViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_follow);
        }

        @Override
        public void setData(OtherFollowBean.ListBean data) {
            // Calls the base setData before filling in this row's views.
            super.setData(data);
            // The default image is used both while loading and when the load fails; the original
            // download is cached on disk.
            Glide.with(getContext()).load(data.getImg()).placeholder(R.mipmap.live_default)
                    .error(R.mipmap.live_default).crossFade().centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(my_video_icon);
            my_video_nickname.setText(data.getUsername());
            my_video_mark.setText(data.getMark());
            // The signature is read once and used for both the emptiness check and the text.
            final String autograph = data.getAutograph();
            // Only "1" gives the male icon; any other value, null included, gives the female icon.
            if ("1".equals(data.getSex())) {
                peson_sex.setImageResource(R.drawable.gxb_man);
            } else {
                peson_sex.setImageResource(R.drawable.gxb_woman);
            }
            // A null or empty signature shows "未设置签名" instead of blank text.
            if (TextUtils.isEmpty(autograph)) {
                my_video_autograph.setText("未设置签名");
            } else {
                my_video_autograph.setText(autograph);
            }


            // The follow button is hidden for every followed user on each bind.
            guanzhu.setVisibility(View.GONE);


        }
    }
}
