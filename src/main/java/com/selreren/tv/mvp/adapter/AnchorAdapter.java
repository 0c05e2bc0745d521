package com.selreren.tv.mvp.adapter;

import android.widget.ImageView;

import com.selreren.tv.R;
import com.selreren.tv.bean.HeadImageBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Grid of anchor avatars, each drawn with a badge image over it.
 */
public class AnchorAdapter extends BaseQuickAdapter<HeadImageBean.ListBean ,BaseViewHolder> {

    public AnchorAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HeadImageBean.ListBean bean) {
        ImageView icon = baseViewHolder.getView(R.id.avatar);
        Glide.with(mContext)
                .load(bean.getImg())
                .into(icon);

        ImageView avatar_bz = baseViewHolder.getView(R.id.avatar_bz);
        Glide.with(mContext)
                .load(bean.getGrade_img())
                .into(avatar_bz);

        // Type "2" cancels the grade badge's load and shows a fixed drawable. getType() must not be
        // null, since equals is called on it.
        if(bean.getType().equals("2")){
            Glide.clear(avatar_bz);
            avatar_bz.setImageResource(R.drawable.kazhb_v3x);
        }
    }
}
