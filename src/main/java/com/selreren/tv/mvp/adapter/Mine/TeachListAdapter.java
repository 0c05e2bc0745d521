/*
 * Fills chat-history-style rows with a teacher list. Each ListBean supplies the nickname, avatar
 * URL, unread count, sex and a date value that is shown in the message slot. The holder looks up
 * its views once in its constructor and rewrites them on every bind, and the mention label is
 * always hidden.
 */
package com.selreren.tv.mvp.adapter.Mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selreren.tv.R;
import com.selreren.tv.bean.TeachListBean;
import com.bumptech.glide.Glide;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class TeachListAdapter extends RecyclerArrayAdapter<TeachListBean.ListBean>{

    public TeachListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new myViewHolder(parent);
    }

    public class myViewHolder extends BaseViewHolder<TeachListBean.ListBean>{

        //昵称
        TextView name;
        TextView unreadLabel;
        //最近聊天内容
        TextView message;
        //最后一条消息的时间
        TextView time;
        //头像
        ImageView avatar;
        //消息状态
        View msgState;
        //整个list中每一行总布局
        RelativeLayout list_itease_layout;

        TextView motioned;
        /**
         * Inflates ease_row_chat_history first and then caches the child views; the lookups must
         * follow super, which creates the item view.
         */
        public myViewHolder(ViewGroup parent) {
            super(parent,R.layout.ease_row_chat_history);

            name = $(R.id.name);
            unreadLabel = $(R.id.unread_msg_number);
            message = $(R.id.message);
            time = $(R.id.time);
            avatar = $(R.id.avatar);
            msgState = $(R.id.msg_state);
            list_itease_layout = $(R.id.list_itease_layout);
            motioned = $(R.id.mentioned);

        }

        @Override
        public void setData(TeachListBean.ListBean group) {

            // The nickname is set through EaseUserUtils rather than with a plain setText.
            EaseUserUtils.setUserNick(group.getUsername(), name);
            Glide.with(getContext()).load(group.getImg()).into(avatar);

            motioned.setVisibility(View.GONE);

            // A count of zero hides the badge; any other value, including a negative one, is shown
            // as its decimal text.
            if(group.getUnread_msg_number() == 0){
                unreadLabel.setVisibility(View.GONE);
            }else{
                unreadLabel.setVisibility(View.VISIBLE);
                unreadLabel.setText(group.getUnread_msg_number()+"");
            }

            name.setCompoundDrawablePadding(15);
            // Putting the constant first means a null sex falls to the else branch and gets
            // gxb_woman. The icon sits in the name's end slot, 15 pixels from the text.
            if ("1".equals(group.getSex())) {
                name.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.gxb_man,0);
            } else {
                name.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.gxb_woman,0);
            }

            // The message view shows date_value, not chat content.
            message.setText(group.getDate_value());
        }
    }
}
