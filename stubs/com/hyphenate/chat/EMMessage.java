// Stand-in for the Hyphenate IM SDK (com.hyphenate), a service that no registry serves: only the members this app calls.
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

/**
 * A text message with string attributes.
 */
public class EMMessage {
    public enum ChatType {Chat, GroupChat, ChatRoom}

    public enum Status {CREATE, SUCCESS}

    private final String text;
    private final String to;
    private final long msgTime = System.currentTimeMillis();
    private final Map<String, String> attributes = new HashMap<>();
    private ChatType chatType = ChatType.Chat;
    String from;
    Status status = Status.CREATE;
    boolean unread;

    private EMMessage(String text, String from, String to) {
        this.text = text;
        this.from = from;
        this.to = to;
    }

    /**
     * A one-to-one text message to the given user id, sent with EMChatManager.sendMessage.
     */
    public static EMMessage createTxtSendMessage(String text, String to) {
        return new EMMessage(text, EMClient.getInstance().getCurrentUser(), to);
    }

    /**
     * A one-to-one text message from the given user id to the current user, delivered with
     * EMChatManager.receiveMessages.
     */
    public static EMMessage createTxtReceiveMessage(String text, String from) {
        return new EMMessage(text, from, EMClient.getInstance().getCurrentUser());
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public String getStringAttribute(String key, String defaultValue) {
        return attributes.containsKey(key) ? attributes.get(key) : defaultValue;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getText() {
        return text;
    }

    public Status status() {
        return status;
    }
}
