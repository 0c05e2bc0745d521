/*
 * Binds forum comments to an item_bbs_comments list, each row showing avatar, name, sex icon,
 * text, time and a nested vertical list of replies. OnCreateViewHolder makes one BBsHomeViewHolder
 * per row. The holder finds its views once when built, and setData fills them each time the row is
 * bound to a CommentBean. Replies get a fresh CommonAdapter on every bind, so a recycled row never
 * keeps another comment's replies.
 */
package com.selreren.tv.mvp.adapter.BBs;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selreren.tv.R;
import com.selreren.tv.bean.BBsDetailsBean;
import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class BBsCommnetsAdapter extends RecyclerArrayAdapter<BBsDetailsBean.CommentBean> {
    public BBsCommnetsAdapter(Context context, List<BBsDetailsBean.CommentBean> listBeanList) {
        super(context, listBeanList);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BBsHomeViewHolder(parent);
    }

    public class BBsHomeViewHolder extends BaseViewHolder<BBsDetailsBean.CommentBean> {
        private CircleImageView ivAvatar = $(R.id.ivAvatar);
        private TextView name = $(R.id.name);
        private ImageView pesonSex = $(R.id.peson_sex);
        private TextView content = $(R.id.content);
        private  TextView time = $(R.id.time);
        private RecyclerView zi_comments = $(R.id.zi_comments);



        public BBsHomeViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_bbs_comments);
            // The nested list needs a layout manager before it can show anything; setting it once
            // here lasts across rebinds, since setData only swaps the adapter.
            zi_comments.setLayoutManager(new LinearLayoutManager(getContext()));
        }


        @Override
        public void setData( BBsDetailsBean.CommentBean person) {
            Log.i("ViewHolder", "position" + getDataPosition());
            // Copies every reply into a new list held only by the nested adapter; a comment with
            // zero replies gives an empty list and an empty nested list.
            List<BBsDetailsBean.CommentBean.ResponseBean> responseBeanList = new ArrayList<>();
            for (int i = 0; i< person.getResponse().size();i++){
                responseBeanList.add(person.getResponse().get(i));
            }
            zi_comments.setAdapter(new CommonAdapter<BBsDetailsBean.CommentBean.ResponseBean>(getContext(), R.layout.item_zi_comments,responseBeanList) {
                @Override
                protected void convert(ViewHolder holder, BBsDetailsBean.CommentBean.ResponseBean data, int position) {
                    // Each reply renders as one line "username : content", e.g. user "li" with
                    // content "ok" gives "li : ok".
                    holder.setText(R.id.comments_tv,data.getUsername()+" : "+data.getContent()); ;
                }
            });
            name.setText(person.getUsername()); ;
            content.setText(person.getContent()); ;
            time.setText(person.getIntime()); ;
            // Only the exact string "1" selects the man icon; any other value, such as "0" or "2",
            // selects the woman icon.
            pesonSex.setImageResource(person.getSex().equals("1")
                    ? R.drawable.gxb_man : R.drawable.gxb_woman);

            // Glide loads the avatar asynchronously, shows the default avatar until it arrives,
            // and crops the bitmap to a circle.
            Glide.with(getContext())
                    .load(person.getImg())
                    .placeholder(R.drawable.mine_default_avatar)
                    .bitmapTransform(new CropCircleTransformation(getContext()))
                    .into(ivAvatar);


        }
    }
}
