/*
 * Renders forum posts as item_bbs_post rows with author details, a like-state icon, counts, time,
 * an optional delete button and a three-column grid of the post's images. OnCreateViewHolder
 * builds one BBsHomeViewHolder per row. Its constructor sets up the grid and delete button once,
 * and setData fills the row for each bound ListBean. Tapping an image opens ContentActivity for
 * that post. Tapping delete reports the row position and post to the listener given to
 * setClickLintstner.
 */
package com.selreren.tv.mvp.adapter.BBs;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selreren.tv.R;
import com.selreren.tv.bean.BBsHomeBean;
import com.selreren.tv.mvp.activity.ContentActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class BBsHomeAdapter extends RecyclerArrayAdapter<BBsHomeBean.ListBean> {
   /**
    * Kept for the image click handler, which builds the Intent and starts ContentActivity with it.
    */
   Context mContext;
    /**
     * Read by each view holder's constructor; false unless the three-argument constructor passes
     * true.
     */
    private boolean isShowDelete=false;

    public BBsHomeAdapter(Context context, List<BBsHomeBean.ListBean> listBeanList) {
        super(context, listBeanList);
        mContext=context;
    }

    public BBsHomeAdapter(Context context, List<BBsHomeBean.ListBean> listBeanList, boolean isShowDelete) {
        super(context, listBeanList);
        mContext=context;
        this.isShowDelete = isShowDelete;

    }





    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BBsHomeViewHolder(parent);
    }

    public class BBsHomeViewHolder extends BaseViewHolder<BBsHomeBean.ListBean> {
        private CircleImageView ivAvatar = $(R.id.ivAvatar);
        private ImageView collection_img = $(R.id.collection_img);
        private TextView name = $(R.id.name);
        private ImageView pesonSex = $(R.id.peson_sex);
        private TextView content = $(R.id.content);
        private EasyRecyclerView rvBbsList = $(R.id.rv_bbs_list);
        private  TextView comments = $(R.id.comments);
        private  TextView praise = $(R.id.praise);
        private  TextView time = $(R.id.time);
        private  TextView my_tz_delete = $(R.id.my_tz_delete);


        public BBsHomeViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_bbs_post);
            rvBbsList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,false));
            GridLayoutManager gridLayoutManager =new GridLayoutManager(getContext(),3);
            // This grid manager replaces the horizontal linear one set just before, so images lay
            // out three per row, e.g. five images fill one row of three and one of two.
            rvBbsList.setLayoutManager(gridLayoutManager);
            //判断是否是个人的贴子，共用一个adpater，是否需要显示删除按钮
            if (isShowDelete){
                my_tz_delete.setVisibility(View.VISIBLE);
            }
        }


        @Override
        public void setData( final BBsHomeBean.ListBean person) {
            final ArrayList<BBsHomeBean.ListBean.ImgBean> imgBeen = new ArrayList<>();
            for (int i = 0; i< person.getImg().size(); i++){
                imgBeen.add(person.getImg().get(i));
            }
            // "1" shows the filled collection icon; any other value shows the unfilled one.
            if (person.getIs_zan().equals("1")){
                collection_img.setImageResource(R.drawable.shc_xiao_shc);

            }else {
                collection_img.setImageResource(R.drawable.shc_xiao_wshc);

            }

            name.setText(person.getUsername()); ;
            content.setText(person.getContent()); ;
            comments.setText("  "+person.getPing()); ;
            praise.setText("  "+person.getZan()); ;
            time.setText(person.getIntime()); ;
            pesonSex.setImageResource(person.getSex().equals("1")
                    ? R.drawable.gxb_man : R.drawable.gxb_woman);

            Glide.with(getContext())
                    .load(person.getHead_img())
                    .placeholder(R.drawable.mine_default_avatar)
                    .bitmapTransform(new CropCircleTransformation(getContext()))
                    .into(ivAvatar);
            // Reattached on every bind so it captures the current post; getAdapterPosition is read
            // at click time, giving the row's position then rather than at bind. A listener must
            // be set through setClickLintstner before delete is tapped.
            my_tz_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickLintstner.deleteOnClick(getAdapterPosition(),person);
                }
            });
            // A new CommonAdapter over the copied image list is made on each bind, so a recycled
            // row shows only the current post's images.
            rvBbsList.setAdapter(new CommonAdapter<BBsHomeBean.ListBean.ImgBean>(getContext(), R.layout.item_bbs_img,imgBeen) {
                @Override
                protected void convert(ViewHolder holder, final BBsHomeBean.ListBean.ImgBean bean,int pos) {
                    // Images are centre-cropped into the grid cell, with live_default shown while
                    // loading and on failure; DiskCacheStrategy.SOURCE keeps the downloaded
                    // original on disk.
                    Glide.with(BBsHomeViewHolder.this.getContext())
                            .load(bean.getImg())
                            .placeholder(R.mipmap.live_default)
                            .error(R.mipmap.live_default)
                            .crossFade()
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into((ImageView) holder.getView(R.id.bbs_img));
                    holder.setOnClickListener(R.id.bbs_img, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Every image in a post opens the same screen, ContentActivity with
                            // key_fragment 80 and the post's post_id, whichever image was tapped.
                            Intent intent = new Intent(mContext, ContentActivity.class);
                            intent.putExtra("key_fragment", 80);
                            intent.putExtra("post_id", person.getPost_id());
                            mContext.startActivity(intent);
                        }
                    });

                }
            });

        }
    }
    private myOnClickLintstner clickLintstner;
    /**
     * Implemented by the hosting screen to handle deletion; position is the adapter position at
     * the moment of the click.
     */
    public interface myOnClickLintstner {
        void deleteOnClick(int position,BBsHomeBean.ListBean bean);
    }

    public void setClickLintstner(myOnClickLintstner clickLintstner) {
        this.clickLintstner = clickLintstner;
    }
}
