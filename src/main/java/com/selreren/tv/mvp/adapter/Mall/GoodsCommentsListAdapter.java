/*
 * Shows goods reviews. Each review has its author, time, text and star rating, and a grid of
 * thumbnail images. setData copies the review's comment_thumb list into a fresh CommonAdapter for
 * the inner grid. A tap on a thumbnail sends an image string out through the onMyClickLinstener
 * callback, so the screen that owns the adapter decides what happens next. The callback is called
 * without a null check, so setOnMyClickLinstener must be called before any thumbnail can be
 * tapped.
 */
package com.selreren.tv.mvp.adapter.Mall;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.selreren.tv.R;
import com.selreren.tv.bean.GoodsCommentsListBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GoodsCommentsListAdapter extends RecyclerArrayAdapter<GoodsCommentsListBean.ListBean> {

    /**
     * A single listener is held by the adapter and shared by all rows and all their thumbnails.
     */
    private onMyClickLinstener onMyClickLinstener;

    public void setOnMyClickLinstener(GoodsCommentsListAdapter.onMyClickLinstener onMyClickLinstener) {
        this.onMyClickLinstener = onMyClickLinstener;
    }

    /**
     * Receives the image string of the tapped thumbnail.
     */
    public interface onMyClickLinstener {
        void onClick(String img);
    }

    public GoodsCommentsListAdapter(Context context, List<GoodsCommentsListBean.ListBean> listBeanList) {
        super(context, listBeanList);
    }

    /**
     * 创建ViewHolder
     *
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

        return new MallGoodsHolder(parent);
    }

    public class MallGoodsHolder extends BaseViewHolder<GoodsCommentsListBean.ListBean> {


        private TextView time;
        private TextView content;
        private TextView name;
        RatingBar ratingbar;
        public RecyclerView rv_img;

        public MallGoodsHolder(ViewGroup parent) {
            super(parent, R.layout.item_goods_comments);
            time = $(R.id.time);
            content = $(R.id.content);
            name = $(R.id.name);
            ratingbar = $(R.id.ratingbar);
            rv_img = $(R.id.rv_img);
            rv_img.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            // Three columns: for example, seven thumbnails are laid out as rows of 3, 3 and 1.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
            rv_img.setLayoutManager(gridLayoutManager);/**垂直方向*/

        }


        @Override
        public void setData(GoodsCommentsListBean.ListBean person) {
            Log.i("ViewHolder", "position" + getDataPosition());

            // Copies the thumbnails one by one, so getComment_thumb() must not return null. An
            // empty list leaves the grid empty.
            List<GoodsCommentsListBean.ListBean.CommentThumbBean> commentThumbBeanList = new ArrayList<>();

            for (int i = 0; i < person.getComment_thumb().size(); i++) {

                commentThumbBeanList.add(person.getComment_thumb().get(i));

            }

            time.setText(person.getIntime());

            content.setText(person.getContent());

            name.setText(person.getUsername());

            // The goods mark is passed straight to the rating bar as the number of filled stars.
            ratingbar.setRating(person.getGoods_mark());

            // A new adapter is built on every bind, so a reused row never shows the thumbnails of
            // an earlier review.
            rv_img.setAdapter(new CommonAdapter<GoodsCommentsListBean.ListBean.CommentThumbBean>(getContext(), R.layout.item_bbs_img, commentThumbBeanList) {
                @Override
                protected void convert(ViewHolder holder, GoodsCommentsListBean.ListBean.CommentThumbBean bean, int position) {
                    ImageView iv = holder.getView(R.id.bbs_img);
                    // Both the placeholder and the error image are the default live image.
                    // centerCrop fills the cell, and crossFade blends the loaded image in.
                    Glide.with(getContext())
                            .load(bean.getImg())
                            .placeholder(R.mipmap.live_default)
                            .error(R.mipmap.live_default)
                            .crossFade()
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)  //仅将原始图像缓存至保存到本地
                            .into(iv);
                    iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {


                            // The string sent out is taken from getComment_img() at the tapped
                            // position, not from the thumbnail bean. For example, tapping the
                            // third thumbnail sends the img of comment_img entry 2. That list must
                            // therefore hold at least as many entries as comment_thumb.
                            onMyClickLinstener.onClick(person.getComment_img().get(position).getImg());
                        }
                    });
                }
            });

        }
    }
}
