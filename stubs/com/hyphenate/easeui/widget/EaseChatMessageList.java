// Stand-in for EaseUI (com.hyphenate.easeui), the Hyphenate chat UI that no registry serves: only the members this app calls.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

/**
 * Lists the messages of one conversation as text rows, oldest at the top. The current user's
 * messages are aligned right, the other side's left.
 */
public class EaseChatMessageList extends FrameLayout {
    private final ScrollView scrollView;
    private final LinearLayout rows;
    private String toChatUsername;

    public EaseChatMessageList(Context context) {
        this(context, null);
    }

    public EaseChatMessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollView = new ScrollView(context);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(rows, new ScrollView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * chatType is 1 for one-to-one chat. The row provider is for custom rows, which this stand-in
     * does not have; the app passes null.
     */
    public void init(String toChatUsername, int chatType, Object customChatRowProvider) {
        this.toChatUsername = toChatUsername;
        refresh();
    }

    /**
     * Rebuilds the rows from the conversation, which may not exist yet.
     */
    public void refresh() {
        rows.removeAllViews();
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
        if (conversation == null) {
            return;
        }
        String me = EMClient.getInstance().getCurrentUser();
        int pad = Math.round(8 * getResources().getDisplayMetrics().density);
        for (EMMessage message : conversation.getAllMessages()) {
            TextView row = new TextView(getContext());
            row.setText(message.getText());
            row.setPadding(pad, pad / 2, pad, pad / 2);
            boolean mine = me != null && me.equals(message.getFrom());
            row.setGravity(mine ? Gravity.END : Gravity.START);
            rows.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Rebuilds the rows and scrolls to the newest one.
     */
    public void refreshSelectLast() {
        refresh();
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
    }
}
