package com.selreren.tv.mvp.im;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.selreren.tv.R;
import com.selreren.tv.bean.UserBean;
import com.selreren.tv.mvp.activity.ContentActivity;
import com.selreren.tv.util.MyEMMessageListener;
import com.selreren.tv.util.SpSingleInstance;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.EaseChatMessageList;

import java.util.List;

/**
 * One-to-one chat. Extras: "username", the name shown in the title bar, and "userId", the chat id
 * of the other side. Opening it marks the conversation read; new messages refresh it. A student
 * ("type", the signed-in user's, not "2") chatting with a given "user_id" can rate that tutor and
 * ask for a refund from the title bar.
 */
public class ChatActivity extends AppCompatActivity implements MyEMMessageListener.MyMessageListener {
    private String toChatUsername;
    private EaseChatMessageList messageList;
    private EditText editText;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            markRead();
            messageList.refreshSelectLast();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        toChatUsername = getIntent().getStringExtra("userId");
        ((TextView) findViewById(R.id.tvTitle)).setText(getIntent().getStringExtra("username"));
        findViewById(R.id.ivLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String userId = getIntent().getStringExtra("user_id");
        if (!"2".equals(getIntent().getStringExtra("type")) && !TextUtils.isEmpty(userId)) {
            showTeachEntry((TextView) findViewById(R.id.tvRight), R.string.tutor_rate, 136, userId);
            showTeachEntry((TextView) findViewById(R.id.tvRight2), R.string.tutor_refund, 135, userId);
        }
        messageList = findViewById(R.id.message_list);
        messageList.init(toChatUsername, 1, null);
        editText = findViewById(R.id.edit_text);
        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyEMMessageListener.getInstance().addMyMessageListener(this);
        refresh.run();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyEMMessageListener.getInstance().removeMyMessageListener(this);
    }

    /**
     * Sends the typed text; the sender's id, name and avatar go with it so the other side can show
     * who wrote, and the receiver's name so our own list can show whom we wrote to.
     */
    private void send() {
        String text = editText.getText().toString();
        if (TextUtils.isEmpty(text.trim())) {
            Toast.makeText(this, "消息内容不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        EMMessage message = EMMessage.createTxtSendMessage(text, toChatUsername);
        UserBean userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        if (userBean != null) {
            message.setAttribute("user_id", userBean.getUser_id());
            message.setAttribute("username", userBean.getUsername());
            message.setAttribute("img", userBean.getImg());
        }
        // The other side's name, so the conversation list can name a chat that only we have written in.
        message.setAttribute("to_username", getIntent().getStringExtra("username"));
        editText.setText("");
        EMClient.getInstance().chatManager().sendMessage(message);
        messageList.refreshSelectLast();
    }

    private void showTeachEntry(TextView view, int text, final int key, final String teachId) {
        view.setText(text);
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ChatActivity.this, ContentActivity.class)
                        .putExtra("key_fragment", key).putExtra("teachId", teachId));
            }
        });
    }

    private void markRead() {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
        }
    }

    // The listener may be called off the main thread; the list is refreshed on it.
    @Override
    public void onMessageReceived(List<EMMessage> message) {
        handler.post(refresh);
    }

    @Override
    public void onMessageRead(List<EMMessage> messages) {
        handler.post(refresh);
    }

    @Override
    public void onMessageDelivered(List<EMMessage> message) {
        handler.post(refresh);
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
        handler.post(refresh);
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> message) {
    }
}
