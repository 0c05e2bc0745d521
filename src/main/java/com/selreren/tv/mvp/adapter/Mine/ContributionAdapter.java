/*
 * Shows a contribution ranking in which each of the first three positions gets its own layout and
 * all later positions share a fourth. getItemViewType maps a position to a type, and the
 * constructor registers a layout for each type. convert then fills the fields common to all four
 * layouts. It also adds the top total label when a total is present, and a rank label from the
 * fourth row on.
 */
package com.selreren.tv.mvp.adapter.Mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selreren.tv.R;
import com.selreren.tv.bean.ContributionBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ContributionAdapter extends BaseMultiItemQuickAdapter<ContributionBean.ListBean, BaseViewHolder> {
    /**
     * These ids only need to be distinct keys shared by addItemType and getItemViewType.
     */
    public static final int TYPE_TYPE1 = 0xff01;
    public static final int TYPE_TYPE2 = 0xff02;
    public static final int TYPE_TYPE3 = 0xff03;
    public static final int TYPE  = 0xff04;



    public ContributionAdapter(List<ContributionBean.ListBean> data) {
        super(data);
        addItemType(TYPE_TYPE1, R.layout.item_activity_contribution1);
        addItemType(TYPE_TYPE2, R.layout.item_activity_contribution2);
        addItemType(TYPE_TYPE3, R.layout.item_activity_contribution3);
        addItemType(TYPE, R.layout.item_activity_contribution);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, ContributionBean.ListBean bean) {
        // A null total leaves top_gxs untouched; otherwise the total is shown with a suffix.
        if (bean.getTotal()!=null){
            TextView top_gxs = baseViewHolder.getView(R.id.top_gxs);
            top_gxs.setText(bean.getTotal()+"贡献");
        }
        // Positions 0 to 2 are ranked by their own layouts, so only later rows write a rank;
        // position 5 shows "NO.6".
        if (baseViewHolder.getLayoutPosition()>=3){
            TextView ph=baseViewHolder.getView(R.id.ph);
            ph.setText("NO."+(baseViewHolder.getLayoutPosition()+1));
        }
        baseViewHolder.setText(R.id.gxb_fs,bean.getJewel());
        Glide.with(mContext)
                .load(bean.getImg())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into((ImageView) baseViewHolder.getView(R.id.activity_lv_img));
        baseViewHolder.setText(R.id.my_video_nickname,bean.getUsername());
        ImageView peson_sex=baseViewHolder.getView(R.id.peson_sex);//性别
        // An empty sex string hides the icon with INVISIBLE, which keeps its space; "1" picks the
        // man icon and any other non-empty value the woman icon.
        if (!bean.getSex().isEmpty()) {
            peson_sex.setVisibility(View.VISIBLE);
            if (bean.getSex().equals("1")) {
                peson_sex.setImageResource(R.drawable.gxb_man);
            } else {
                peson_sex.setImageResource(R.drawable.gxb_woman);
            }
        } else {
            peson_sex.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0, 1 and 2 give TYPE_TYPE1, TYPE_TYPE2 and TYPE_TYPE3; position 3 and every
        // later one give TYPE.
        return position == 0 ? TYPE_TYPE1:(position == 1 ? TYPE_TYPE2 :(position == 2 ? TYPE_TYPE3: TYPE));
    }
}
