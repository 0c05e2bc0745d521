/*
 * Fans out Hyphenate chat events to listeners registered by the app, dropping group and chat-room
 * traffic. A lazily created shared instance holds a list of app listeners and one inner
 * EMMessageListener. setMessageListener registers that inner listener with the EMClient chat
 * manager. The inner listener filters each event and forwards what remains to every entry in the
 * list. No events flow until setMessageListener has run; removeMessageListener detaches the inner
 * listener from the SDK but keeps the app listeners.
 */
package com.selreren.tv.util;

import android.util.Log;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 接收IM消息 单例
 */

public class MyEMMessageListener {

    /**
     * Holder idiom: the instance is created the first time getInstance touches this class, and JVM
     * class initialization runs that creation once.
     */
    private static class MyEMMessageListenerHolder {
        private static MyEMMessageListener instance = new MyEMMessageListener();
    }

    public static MyEMMessageListener getInstance() {
        return MyEMMessageListenerHolder.instance;
    }

    /**
     * The list is public and unsynchronized, so callers can change it directly; the add and remove
     * methods below are the checked path.
     */
    public List<MyMessageListener> listeners = new ArrayList<>();
    public interface MyMessageListener {
        // 收到透传消息
        void onCmdMessageReceived(List<EMMessage> message);
        // 消息已读
        void onMessageRead(List<EMMessage> messages);
        // 获取到消息
        void onMessageReceived(List<EMMessage> message);
        // 消息成功送达到对方
        void onMessageDelivered(List<EMMessage> message);
        // 消息状态发送变化
        void onMessageChanged(EMMessage message, Object change);
    }

    /**
     * 给消息添加一个监听者
     */
    public void addMyMessageListener(MyMessageListener messageListener) {
        // Adding the same object again is ignored, because contains uses equals. A listener added
        // only through this method therefore gets each event once.
        if (listeners.contains(messageListener)) return;
        listeners.add(messageListener);
    }

    /**
     * 移除特定监听者
     */
    public void removeMyMessageListener(MyMessageListener messageListener) {
        // Removing a listener that is not in the list does nothing.
        if (listeners.contains(messageListener)) {
            listeners.remove(messageListener);
        }
    }

    /**
     * 监听
     */
    private EMMessageListener messageListener = new EMMessageListener() {

        // Group and chat-room messages are dropped. Listeners get the rest of the batch once, so an
        // empty or all-group batch reaches no one.
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            Log.i("received", "onMessageReceived myEmMessageListener");
            List<EMMessage> direct = new ArrayList<>();
            // The loop walks from the end and inserts at index 0, so the kept messages stay in the
            // SDK's order. For [a, g, b] with g a group message, it visits b, g, a and builds [b],
            // then [a, b].
            for (int i = messages.size() - 1; i >= 0; i--) {
                EMMessage message = messages.get(i);
                //这里不做群消息接收
                if ((message.getChatType() == EMMessage.ChatType.GroupChat)
                        || (message.getChatType() == EMMessage.ChatType.ChatRoom)) {
                    continue;
                }
                //接收消息
                direct.add(0, message);
            }
            // Every listener gets the same list object, so a listener that changes it affects the
            // listeners after it.
            if (!direct.isEmpty()) {
                for (MyMessageListener listener : listeners) {
                    listener.onMessageReceived(direct);
                }
            }
        }

        // Command messages are filtered and ordered the same way as ordinary ones, then passed to
        // each listener's onCmdMessageReceived.
        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            Log.i("received", "onCmdMessageReceived myEmMessageListener");
            List<EMMessage> direct = new ArrayList<>();
            for (int i = messages.size() - 1; i >= 0; i--) {
                EMMessage message = messages.get(i);
                //这里不做群消息接收
                if ((message.getChatType() == EMMessage.ChatType.GroupChat)
                        || (message.getChatType() == EMMessage.ChatType.ChatRoom)) {
                    continue;
                }
                //透传消息
                direct.add(0, message);
            }
            if (!direct.isEmpty()) {
                for (MyMessageListener listener : listeners) {
                    listener.onCmdMessageReceived(direct);
                }
            }
        }

        // Read receipts use the same filter, so group and chat-room receipts never reach app
        // listeners.
        @Override
        public void onMessageRead(List<EMMessage> messages) {
            List<EMMessage> direct = new ArrayList<>();
            for (int i = messages.size() - 1; i >= 0; i--) {
                EMMessage message = messages.get(i);
                //这里不做群消息接收
                if ((message.getChatType() == EMMessage.ChatType.GroupChat)
                        || (message.getChatType() == EMMessage.ChatType.ChatRoom)) {
                    continue;
                }
                direct.add(0, message);
            }
            if (!direct.isEmpty()) {
                for (MyMessageListener listener : listeners) {
                    listener.onMessageRead(direct);
                }
            }
        }

        // Delivery acknowledgements are filtered the same way before going to onMessageDelivered.
        @Override
        public void onMessageDelivered(List<EMMessage> messages) {
            List<EMMessage> direct = new ArrayList<>();
            for (int i = messages.size() - 1; i >= 0; i--) {
                EMMessage message = messages.get(i);
                //这里不做群消息接收
                if ((message.getChatType() == EMMessage.ChatType.GroupChat)
                        || (message.getChatType() == EMMessage.ChatType.ChatRoom)) {
                    continue;
                }
                //接收消息
                direct.add(0, message);
            }
            if (!direct.isEmpty()) {
                for (MyMessageListener listener : listeners) {
                    listener.onMessageDelivered(direct);
                }
            }
        }

        // A single changed message is checked directly. Group or chat-room changes are discarded;
        // any other change goes to every listener with the SDK's change object unchanged.
        @Override
        public void onMessageChanged(EMMessage message, Object change) {
            //这里不做群消息接收
            if ((message.getChatType() == EMMessage.ChatType.GroupChat)
                    || (message.getChatType() == EMMessage.ChatType.ChatRoom)) {
                return;
            }
            //接收消息
            for (MyMessageListener listener : listeners) {
                listener.onMessageChanged(message, change);
            }
        }
    };

    /**
     * 设置消息监听
     */
    public void setMessageListener() {
        // Registers the inner listener with the SDK; app listeners added earlier receive nothing
        // until this runs.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    /**
     * 移除消息监听
     */
    public void removeMessageListener() {
        // Detaches only the SDK hook. The app listener list stays, so calling setMessageListener
        // again resumes delivery to the same listeners.
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

}
