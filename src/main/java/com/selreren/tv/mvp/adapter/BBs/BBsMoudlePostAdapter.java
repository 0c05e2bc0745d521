/*
 * Renders the posts of one forum module in item_bbs_post rows, like the home post list but with no
 * like icon or delete button. OnCreateViewHolder makes one BBsHomeViewHolder per row. Its
 * constructor sets the three-column grid for post images, and setData fills author, text, counts,
 * time and avatar, then attaches a fresh image adapter. Tapping any image opens ContentActivity
 * for the whole post.
 */
package com.selreren.tv.mvp.adapter.BBs;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selreren.tv.R;
import com.selreren.tv.bean.BBsModulePostBean;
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

public class BBsMoudlePostAdapter extends RecyclerArrayAdapter<BBsModulePostBean.ListBean> {
    /**
     * Held for the image click handler, which needs a Context to build the Intent and start the
     * activity.
     */
    Context mContext;

    public BBsMoudlePostAdapter(Context context, List<BBsModulePostBean.ListBean> listBeanList) {
        super(context, listBeanList);
        mContext = context;

    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BBsHomeViewHolder(parent);
    }

    public class BBsHomeViewHolder extends BaseViewHolder<BBsModulePostBean.ListBean> {
        private CircleImageView ivAvatar = $(R.id.ivAvatar);
        private TextView name = $(R.id.name);
        private ImageView pesonSex = $(R.id.peson_sex);
        private TextView content = $(R.id.content);
        private EasyRecyclerView rvBbsList = $(R.id.rv_bbs_list);
        private  TextView comments = $(R.id.comments);
        private  TextView praise = $(R.id.praise);
        private  TextView time = $(R.id.time);


        public BBsHomeViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_bbs_post);
            rvBbsList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,false));
            GridLayoutManager gridLayoutManager =new GridLayoutManager(getContext(),3);
            // Replaces the horizontal manager set on the line before, so images sit three per row.
            rvBbsList.setLayoutManager(gridLayoutManager);
        }


        @Override
        public void setData( final BBsModulePostBean.ListBean person) {
            Log.i("ViewHolder", "position" + getDataPosition());
            // Copies the post's images into a fresh list held by the nested adapter; a post with
            // no images gives an empty grid.
            final ArrayList<BBsModulePostBean.ListBean.ImgBean> imgBeen = new ArrayList<>();
            for (int i = 0; i< person.getImg().size(); i++){
                imgBeen.add(person.getImg().get(i));
            }
            name.setText(person.getUsername()); ;
            content.setText(person.getContent()); ;
            // Counts are shown with two leading spaces, e.g. a ping of 7 displays as "  7".
            comments.setText("  "+person.getPing()); ;
            praise.setText("  "+person.getZan()); ;
            time.setText(person.getIntime()); ;
            // Exactly "1" picks the man icon; every other value picks the woman icon.
            pesonSex.setImageResource(person.getSex().equals("1")
                    ? R.drawable.gxb_man : R.drawable.gxb_woman);

            // The avatar loads asynchronously behind the default placeholder and is cropped to a
            // circle.
            Glide.with(getContext())
                    .load(person.getHead_img())
                    .placeholder(R.drawable.mine_default_avatar)
                    .bitmapTransform(new CropCircleTransformation(getContext()))
                    .into(ivAvatar);
            // A new adapter per bind keeps recycled rows from showing a previous post's images.
            rvBbsList.setAdapter(new CommonAdapter<BBsModulePostBean.ListBean.ImgBean>(getContext(), R.layout.item_bbs_img,imgBeen) {
                @Override
                protected void convert(ViewHolder holder, final BBsModulePostBean.ListBean.ImgBean bean,int pos) {
                    // live_default stands in while loading and on error; centerCrop fills the
                    // cell, and SOURCE caching keeps the original download on disk.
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
                            // The tapped image's position is not passed; every image opens
                            // ContentActivity with key_fragment 80 and this post's post_id.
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
}
