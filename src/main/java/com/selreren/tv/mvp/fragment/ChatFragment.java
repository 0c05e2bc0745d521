/*
 * Connects a live room's chat to the chat SDK. initUI sets up the message list for the room id
 * from the arguments, and while the fragment is resumed it listens for messages and redraws the
 * list on the UI thread. send() builds a chat-room text message with the user's details as
 * attributes and hands it to the chat manager. The host screen can call setTips and atUser, and it
 * receives the gift tap through OnGiftListener if it implements that interface.
 */
package com.selreren.tv.mvp.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.king.base.util.ToastUtils;
import com.selreren.tv.R;
import com.selreren.tv.bean.UserBean;
import com.selreren.tv.mvp.base.BaseFragment;
import com.selreren.tv.mvp.presenter.ChatPresenter;
import com.selreren.tv.mvp.view.IChatView;
import com.selreren.tv.util.SpSingleInstance;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * The chat of a live room: the room's messages above a bar where the typed text is sent to the
 * room's chat room (keyboard send key). ivEmoji adds an emoji to the text, ivDanmu shows or hides
 * the messages, ivGif asks the host room to open its gifts, and tvTips shows the room's notice.
 */
public class ChatFragment extends BaseFragment<IChatView, ChatPresenter> implements IChatView, EMMessageListener {

    /**
     * Choices for the emoji dialog; the tapped index picks the string inserted into the text.
     */
    private static final String[] EMOJI = {"😀", "😂", "😍", "👍", "👏", "🌹", "🎉", "❤"};

    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.ivEmoji)
    ImageView ivEmoji;
    @BindView(R.id.etChat)
    EditText etChat;
    @BindView(R.id.ivDanmu)
    ImageView ivDanmu;
    @BindView(R.id.ivGif)
    ImageView ivGif;

    /**
     * Not bound by ButterKnife, and null until initUI looks it up, which refreshOnUi checks for.
     */
    private EaseChatMessageList messageList;
    private String roomId;

    /**
     * Whoever hosts this chat opens the gift list for ivGif.
     */
    public interface OnGiftListener {
        void onGift();
    }

    public static ChatFragment newInstance(String roomId) {
        Bundle args = new Bundle();
        args.putString("room_id", roomId);
        ChatFragment fragment = new ChatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_chat;
    }

    @Override
    public void initUI() {
        roomId = getArguments().getString("room_id");
        // getView() already returns the inflated layout during onViewCreated, when initUI runs.
        messageList = getView().findViewById(R.id.message_list);
        // roomId is the conversation this list shows, the same id that send() addresses.
        messageList.init(roomId, 3, null);
        etChat.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's send action sends. Other actions return false, so their
                // default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    send();
                    return true;
                }
                return false;
            }
        });
        // Selected means the messages are visible; it starts selected because the list is shown at
        // first.
        ivDanmu.setSelected(true);
    }

    @Override
    public void initData() {
    }

    @Override
    public ChatPresenter createPresenter() {
        return new ChatPresenter(getApp());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on resume to pick up messages that arrived while the listener was removed.
        messageList.refreshSelectLast();
        // Added here and removed in onPause, so the SDK calls this fragment only while it is
        // resumed.
        EMClient.getInstance().chatManager().addMessageListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EMClient.getInstance().chatManager().removeMessageListener(this);
    }

    /**
     * Sends the typed text to the room with the sender's id, name and picture, then shows it.
     */
    private void send() {
        String text = etChat.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showToast(context, "消息内容不能为空！");
            return;
        }
        EMMessage message = EMMessage.createTxtSendMessage(text, roomId);
        message.setChatType(EMMessage.ChatType.ChatRoom);
        UserBean userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        // Without a signed-in user the message still goes out, just without the sender attributes.
        if (userBean != null) {
            message.setAttribute("user_id", userBean.getUser_id());
            message.setAttribute("username", userBean.getUsername());
            message.setAttribute("img", userBean.getImg());
        }
        // newsTime is the send time, written as the year, the month without a leading zero, a
        // two-digit day and 24-hour time.
        message.setAttribute("newsTime", new SimpleDateFormat("yyyy-M-dd HH:mm", Locale.CHINESE).format(new Date()));
        EMClient.getInstance().chatManager().sendMessage(message);
        etChat.setText("");
        hideInputMethod(etChat);
        // Refreshing here shows the sent message at once.
        messageList.refreshSelectLast();
    }

    /**
     * Shows the room's notice above the messages; an empty text hides it.
     */
    public void setTips(String tips) {
        tvTips.setText(tips);
        // null also hides the notice, since TextUtils.isEmpty treats null as empty.
        tvTips.setVisibility(TextUtils.isEmpty(tips) ? View.GONE : View.VISIBLE);
    }

    /**
     * Starts a message to the named user.
     */
    public void atUser(String name) {
        // Replaces whatever was typed with "@name " and puts the cursor after the space; for
        // example, atUser("Ann") leaves "@Ann " with the cursor at 5.
        etChat.setText("@" + name + " ");
        etChat.setSelection(etChat.getText().length());
        etChat.requestFocus();
    }

    @OnClick({R.id.ivEmoji, R.id.ivDanmu, R.id.ivGif})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivEmoji:
                new AlertDialog.Builder(context).setItems(EMOJI, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // getSelectionStart returns -1 when the field has no cursor, so Math.max
                        // puts the emoji at the start in that case; otherwise it goes in at the
                        // cursor.
                        etChat.getText().insert(Math.max(0, etChat.getSelectionStart()), EMOJI[which]);
                    }
                }).show();
                break;
            case R.id.ivDanmu:
                ivDanmu.setSelected(!ivDanmu.isSelected());
                // INVISIBLE keeps the list's space in the layout, so the views around it do not
                // shift.
                messageList.setVisibility(ivDanmu.isSelected() ? View.VISIBLE : View.INVISIBLE);
                break;
            case R.id.ivGif:
                // If there is no parent fragment, or it does not implement OnGiftListener, the tap
                // does nothing.
                if (getParentFragment() instanceof OnGiftListener) {
                    ((OnGiftListener) getParentFragment()).onGift();
                }
                break;
        }
    }

    @Override
    public void onMessageReceived(List<EMMessage> list) {
        // Any received message refreshes the list; messages are not filtered by room here.
        refreshOnUi();
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> list) {
    }

    @Override
    public void onMessageRead(List<EMMessage> list) {
    }

    @Override
    public void onMessageDelivered(List<EMMessage> list) {
    }

    @Override
    public void onMessageChanged(EMMessage emMessage, Object o) {
        refreshOnUi();
    }

    /**
     * Message callbacks may come from the chat client's thread.
     */
    private void refreshOnUi() {
        // getActivity() is null once the fragment is detached, and the refresh is then dropped.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (messageList != null) {
                        messageList.refreshSelectLast();
                    }
                }
            });
        }
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        showError(e);
    }
}
