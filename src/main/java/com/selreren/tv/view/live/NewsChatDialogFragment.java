/*
 * Shows a centered one-to-one chat dialog with the anchor passed in the arguments, using the
 * Hyphenate chat SDK for history, sending and message events. initView binds views and reads the
 * arguments, then points the message list at the anchor's conversation and marks it read. Sending
 * attaches the user's stored id, name, avatar and a formatted time to each text message. The
 * fragment registers as a message listener in onResume and unregisters in onStop, so SDK events
 * refresh the list only between those calls.
 */
package com.selreren.tv.view.live;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selreren.tv.R;
import com.selreren.tv.bean.AnchorBean;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.SPUtils;
import com.hyphenate.easeui.widget.EaseChatMessageList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NewsChatDialogFragment extends DialogFragment implements EMMessageListener {
    private static final int MSG_REFRESH = 2;
    private TextView tvTitle;
    private EaseChatMessageList messageListView;
    private EditText editText;
    private TextView btn_send;
    private boolean isNormalStyle;
    /**
     * Selects the title: 1 shows the customer-service string and 2 the private-letter string. It
     * defaults to 2 when the is_admin key is absent but stays 0 without arguments, leaving the
     * layout's title text.
     */
    private int type;
    protected boolean hidden;
    protected boolean isConflict;
    private List<EMConversation> conversationList = new ArrayList<EMConversation>();
    private AnchorBean anchorBean;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);//点击外部关闭dialog
        View view = inflater.inflate(R.layout.fragment_sx_chat, container);
        setLayout();
        initView(view);
        return view;
    }

    private void initView(View view) {
        // Binds the @OnClick handler for ivLeft, so it must run on the inflated view before any
        // click.
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            anchorBean = (AnchorBean) getArguments().getSerializable("anchor");
            isNormalStyle = getArguments().getBoolean("isNormalStyle", false);
            type = getArguments().getInt("is_admin", 2);
        }
        tvTitle = view.findViewById(R.id.tvTitle);
        if (type ==1){
            tvTitle.setText(R.string.customer_service);
        }else if (type ==2){
            tvTitle.setText(R.string.private_letter);
        }
        if (getArguments() != null) {
            anchorBean = (AnchorBean) getArguments().getSerializable("anchor");
            isNormalStyle = getArguments().getBoolean("isNormalStyle", false);
        }
        messageListView = view.findViewById(R.id.message_list);
        editText = view.findViewById(R.id.edit_text);
        btn_send = view.findViewById(R.id.btn_send);
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty only checks length, so whitespace-only input still gets sent.
                if (TextUtils.isEmpty(editText.getText())) {
                    Toast.makeText(getActivity(), "\u6d88\u606f\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a\uff01", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The anchor id is the recipient, so anchorBean must have been read from the
                // arguments; it is dereferenced again for the message list below.
                EMMessage message = EMMessage.createTxtSendMessage(editText.getText().toString(), anchorBean.getAnchorId());
                //设置消息附属属性值到message上
                String userid = SPUtils.getString(getActivity(), "user_id");
                String username = SPUtils.getString(getActivity(), "username");
                String ownImg = SPUtils.getString(getActivity(), "img");
                // Every outgoing message carries the sender's id, name and avatar, read from
                // SPUtils at send time.
                message.setAttribute("user_id", userid);
                message.setAttribute("username", username);
                message.setAttribute("img", ownImg);
                // The "M" pattern letter leaves a single-digit month unpadded while "dd" pads the
                // day to two digits, with a 24-hour clock.
                message.setAttribute("newsTime", new SimpleDateFormat("yyyy-M-dd HH:mm", Locale.CHINESE).format(new Date()));
                sendMessage(message);
            }
        });
        if (isNormalStyle) {
        }
        // Binds the list to the conversation keyed by the anchor id, the same id used as the
        // recipient when sending.
        messageListView.init(anchorBean.getAnchorId(), 1, null);
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(anchorBean.getAnchorId());
        if (conversation != null) {
            // getConversation can return null when no conversation with this id exists yet, hence
            // the check before marking messages read.
            conversation.markAllMessagesAsRead();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list on every resume, picking up messages that arrived while the listener
        // was removed.
        messageListView.refresh();
        EMClient.getInstance().chatManager().addMessageListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removing the listener here stops SDK callbacks from touching the list once the dialog is
        // no longer visible.
        EMClient.getInstance().chatManager().removeMessageListener(this);
    }

    private void sendMessage(EMMessage message) {
        // The input is cleared before sending. refreshSelectLast then reloads the list and moves
        // to the newest message so the sent text is visible.
        editText.setText("");
        EMClient.getInstance().chatManager().sendMessage(message);
        messageListView.refreshSelectLast();
    }


    /**
     * Close arrow wired through ButterKnife; it only dismisses the dialog.
     */
    @OnClick({R.id.ivLeft,})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                dismiss();
                break;
        }
    }

    @Override
    public void onMessageReceived(List<EMMessage> list) {
        // Any received batch refreshes and jumps to the newest item, whichever conversation the
        // messages belong to.
        messageListView.refreshSelectLast();
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> list) {

    }

    @Override
    public void onMessageRead(List<EMMessage> list) {
        // Read, delivered and changed events only refresh the list without moving the scroll
        // position.
        messageListView.refresh();
    }

    @Override
    public void onMessageDelivered(List<EMMessage> list) {
        messageListView.refresh();
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
        messageListView.refresh();
    }


    /**
     * Same full-width, transparent, undimmed setup as the gift dialog, but centered instead of
     * anchored to the bottom.
     */
    private void setLayout() {
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.dimAmount=0f;
        window.setAttributes(lp);
    }
}
