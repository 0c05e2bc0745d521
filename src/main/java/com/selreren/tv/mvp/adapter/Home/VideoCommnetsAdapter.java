/*
 * Shows video comments as rows, each with its own nested list of replies. For each row, setData
 * copies the comment's responses into a new list, wraps it in a fresh CommonAdapter and attaches
 * that adapter to the inner RecyclerView. The inner RecyclerView's LinearLayoutManager is set only
 * once, in the holder constructor. The same bind then fills the comment's own name, text, time,
 * sex icon and avatar.
 */
package com.selreren.tv.mvp.adapter.Home;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selreren.tv.R;
import com.selreren.tv.bean.VideoDetailsBean;
import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class VideoCommnetsAdapter extends RecyclerArrayAdapter<VideoDetailsBean.CommentBean> {


    public VideoCommnetsAdapter(Context context, List<VideoDetailsBean.CommentBean> listBeanList) {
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

        return new BBsHomeViewHolder(parent);
    }

    public class BBsHomeViewHolder extends BaseViewHolder<VideoDetailsBean.CommentBean> {


        private CircleImageView ivAvatar;
        private TextView name;
        private ImageView pesonSex;
        private TextView content;
        private TextView time;
        private RecyclerView zi_comments;

        public BBsHomeViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_bbs_comments);
            ivAvatar = $(R.id.ivAvatar);
            name = $(R.id.name);
            pesonSex = $(R.id.peson_sex);
            content = $(R.id.content);
            time = $(R.id.time);

            zi_comments = $(R.id.zi_comments);
            // The layout manager is set once per holder here, because a RecyclerView lays out
            // nothing without one. Later binds only swap the adapter.
            zi_comments.setLayoutManager(new LinearLayoutManager(getContext()));

        }


        @Override
        public void setData(VideoDetailsBean.CommentBean person) {
            Log.i("ViewHolder", "position" + getDataPosition());

            // Copies the replies one by one, so getResponse() must not return null. A comment with
            // no replies gives an empty nested list, and no reply lines appear.
            List<VideoDetailsBean.CommentBean.ResponseBean> responseBeanList = new ArrayList<>();
            for (int i = 0; i < person.getResponse().size(); i++) {
                responseBeanList.add(person.getResponse().get(i));
            }

            // A new adapter is built on every bind, so a reused row never keeps the replies of the
            // comment it showed before.
            CommonAdapter commonAdapter = new CommonAdapter<VideoDetailsBean.CommentBean.ResponseBean>(getContext(), R.layout.item_zi_comments, responseBeanList) {
                @Override
                protected void convert(ViewHolder holder, VideoDetailsBean.CommentBean.ResponseBean data, int position) {
                    // Each reply line reads username, then " : ", then content. For example, "amy"
                    // and "nice" become "amy : nice".
                    holder.setText(R.id.comments_tv, data.getUsername() + " : " + data.getContent());
                }
            };
            zi_comments.setAdapter(commonAdapter);

            name.setText(person.getUsername());
            content.setText(person.getContent());
            // The time string is shown exactly as the bean returns it.
            time.setText(person.getIntime());
            // Sex code "1" picks the male icon, and any other value picks the female icon.
            pesonSex.setImageResource(person.getSex().equals("1") ? R.drawable.gxb_man : R.drawable.gxb_woman);
            // The avatar is cropped to a circle before it is drawn into the avatar view.
            Glide.with(getContext()).load(person.getImg()).placeholder(R.drawable.mine_default_avatar).bitmapTransform(new CropCircleTransformation(getContext())).into(ivAvatar);

        }
    }
}
