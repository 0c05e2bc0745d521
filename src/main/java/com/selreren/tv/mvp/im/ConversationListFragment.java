/*
 * Builds the chat list from the chat client's conversations, keeping those that are not groups and
 * have messages, sorted by the time of their last message with the newest first. The other side's
 * name and avatar are not stored on the conversation; peerAttribute digs them out of message
 * attributes, the same way ChatActivity writes them. While the screen is resumed it listens
 * through MyEMMessageListener and rebuilds the list on the main thread when a message arrives or
 * is read. A tap opens ChatActivity with the conversation id as the chat id.
 */
package com.selreren.tv.mvp.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selreren.tv.R;
import com.selreren.tv.bean.AnchorBean;
import com.selreren.tv.util.MyEMMessageListener;
import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 私信列表: the one-to-one chats kept by the chat client, newest first, each with the other side's
 * name, the last message, its time and the unread count. A tap opens the chat.
 */
public class ConversationListFragment extends Fragment implements MyEMMessageListener.MyMessageListener {
    private EasyRecyclerView conversationList;
    private ConversationAdapter adapter;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One Runnable is posted for every listener call and calls the refresh() method, so a burst of
     * events queues one rebuild for each event.
     */
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };

    /**
     * is_admin 1 titles the list 客服, 2 私信. isNormalStyle shows the title bar with its back
     * button; otherwise the list is shown alone.
     */
    public static ConversationListFragment newInstance(AnchorBean anchor, boolean isNormalStyle, int is_admin) {
        Bundle args = new Bundle();
        args.putSerializable("anchor", anchor);
        args.putBoolean("isNormalStyle", isNormalStyle);
        args.putInt("is_admin", is_admin);
        ConversationListFragment fragment = new ConversationListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_conversation_list, container, false);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        // A missing is_admin counts as 2, so any value other than 1, and an absent one, titles the
        // list 私信.
        if (getArguments().getInt("is_admin", 2) == 1) {
            tvTitle.setText(R.string.customer_service);
        } else {
            tvTitle.setText(R.string.private_letter);
        }
        // A missing isNormalStyle counts as true, so the title bar is shown.
        if (!getArguments().getBoolean("isNormalStyle", true)) {
            view.findViewById(R.id.top_toolbar).setVisibility(View.GONE);
        }
        view.findViewById(R.id.ivLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button closes the whole hosting activity, not just this fragment.
                getActivity().finish();
            }
        });
        conversationList = view.findViewById(R.id.conversation_list);
        conversationList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ConversationAdapter(getContext());
        conversationList.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The chat title is the peer's username found by peerAttribute, falling back to
                // the conversation id itself.
                EMConversation conversation = adapter.getItem(position);
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                intent.putExtra("username", peerAttribute(conversation, "username", conversation.conversationId()));
                intent.putExtra("userId", conversation.conversationId());
                startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is registered only between onResume and onPause; the refresh here picks up
        // anything that changed while the screen was paused.
        MyEMMessageListener.getInstance().addMyMessageListener(this);
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        MyEMMessageListener.getInstance().removeMyMessageListener(this);
    }

    /**
     * Rebuilds the list: conversations with messages, not groups, newest last message first.
     */
    private void refresh() {
        List<EMConversation> list = new ArrayList<>();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            // Groups are skipped, and so are empty conversations, which also guarantees that
            // getLastMessage() is non-null in the sort and in setData.
            if (conversation.getAllMessages().size() != 0 && !conversation.isGroup()) {
                list.add(conversation);
            }
        }
        Collections.sort(list, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation a, EMConversation b) {
                long ta = a.getLastMessage().getMsgTime();
                long tb = b.getLastMessage().getMsgTime();
                // Compares instead of subtracting, so no long difference is cut to int; with ta
                // 200 and tb 100 it returns -1, placing a first.
                return ta == tb ? 0 : (ta > tb ? -1 : 1);
            }
        });
        // The adapter is emptied and refilled on every rebuild, so its positions always match the
        // latest sort.
        adapter.clear();
        adapter.addAll(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * An attribute (username, img) of the other side, from the newest message that carries it: the
     * attribute itself on their messages, the "to_" one on ours; def when none does.
     */
    private static String peerAttribute(EMConversation conversation, String key, String def) {
        List<EMMessage> messages = conversation.getAllMessages();
        // Walks from the newest message back to the oldest, so the most recent value wins.
        for (int i = messages.size() - 1; i >= 0; i--) {
            EMMessage message = messages.get(i);
            // A message is the peer's when its sender equals the conversation id; any other
            // message was sent from this device.
            boolean theirs = conversation.conversationId().equals(message.getFrom());
            // For "username", a peer message is read for username and one of ours for to_username;
            // ChatActivity writes to_username but no to_img, so an avatar only comes from the
            // peer's messages.
            String value = message.getStringAttribute(theirs ? key : "to_" + key, null);
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        // Returned when no message carries a non-empty value; callers pass the conversation id for
        // names and "" for avatars.
        return def;
    }

    // The listener may be called off the main thread; the list is rebuilt on it.
    @Override
    public void onMessageReceived(List<EMMessage> message) {
        // Received and read events both rebuild the list; delivered, changed and command events
        // below leave it as it is.
        handler.post(refresh);
    }

    @Override
    public void onMessageRead(List<EMMessage> messages) {
        handler.post(refresh);
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> message) {
    }

    @Override
    public void onMessageDelivered(List<EMMessage> message) {
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
    }

    /**
     * Each row gets a new ConversationHolder.
     */
    private class ConversationAdapter extends RecyclerArrayAdapter<EMConversation> {
        ConversationAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new ConversationHolder(parent);
        }
    }

    private class ConversationHolder extends BaseViewHolder<EMConversation> {
        private final TextView name;
        private final TextView unreadLabel;
        private final TextView message;
        private final TextView time;
        private final ImageView avatar;

        ConversationHolder(ViewGroup parent) {
            // Rows use the ease_row_chat_history layout, and the holder binds its name, unread
            // count, message, time and avatar views.
            super(parent, R.layout.ease_row_chat_history);
            name = $(R.id.name);
            unreadLabel = $(R.id.unread_msg_number);
            message = $(R.id.message);
            time = $(R.id.time);
            avatar = $(R.id.avatar);
        }

        @Override
        public void setData(EMConversation conversation) {
            EaseUserUtils.setUserNick(peerAttribute(conversation, "username", conversation.conversationId()), name);
            // Shows the default avatar while loading and again when the load fails.
            Glide.with(getContext())
                    .load(peerAttribute(conversation, "img", ""))
                    .placeholder(R.drawable.mine_default_avatar)
                    .error(R.drawable.mine_default_avatar)
                    .into(avatar);
            int unread = conversation.getUnreadMsgCount();
            if (unread == 0) {
                unreadLabel.setVisibility(View.GONE);
            } else {
                unreadLabel.setVisibility(View.VISIBLE);
                // The count is capped for display: 99 shows "99", and 150 shows "99+".
                unreadLabel.setText(unread > 99 ? "99+" : String.valueOf(unread));
            }
            EMMessage last = conversation.getLastMessage();
            message.setText(last.getText());
            // The message time in milliseconds is shown as month-day hour:minute, and a new
            // formatter is made on each bind.
            time.setText(new SimpleDateFormat("MM-dd HH:mm", Locale.CHINESE).format(new Date(last.getMsgTime())));
        }
    }
}
