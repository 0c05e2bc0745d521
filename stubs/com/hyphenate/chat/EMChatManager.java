// Stand-in for the Hyphenate IM SDK (com.hyphenate), a service that no registry serves: only the members this app calls.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the conversations in memory on this device. Sent messages go into the conversation of
 * their recipient; incoming ones arrive through receiveMessages.
 */
public class EMChatManager {
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();

    EMChatManager() {
    }

    public void addMessageListener(EMMessageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /**
     * The conversation with this user or group id, or null when no message has been exchanged.
     */
    public synchronized EMConversation getConversation(String id) {
        return conversations.get(id);
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(conversations);
    }

    /**
     * Stores the message in the conversation of its recipient, sent by the current user, and marks
     * it sent.
     */
    public void sendMessage(EMMessage message) {
        message.from = EMClient.getInstance().getCurrentUser();
        message.status = EMMessage.Status.SUCCESS;
        store(message.getTo(), message);
    }

    /**
     * Delivers incoming messages: each is stored as unread in the conversation of its sender (the
     * group for group and chat-room messages), then every listener gets the list once.
     */
    public void receiveMessages(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            message.unread = true;
            String id = message.getChatType() == EMMessage.ChatType.Chat ? message.getFrom() : message.getTo();
            store(id, message);
        }
        List<EMMessage> list = new ArrayList<>(messages);
        for (EMMessageListener listener : listeners) {
            listener.onMessageReceived(list);
        }
    }

    private synchronized void store(String id, EMMessage message) {
        EMConversation conversation = conversations.get(id);
        if (conversation == null) {
            conversation = new EMConversation(id, message.getChatType() != EMMessage.ChatType.Chat);
            conversations.put(id, conversation);
        }
        conversation.add(message);
    }
}
