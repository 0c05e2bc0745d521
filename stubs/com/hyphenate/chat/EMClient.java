// Stand-in for the Hyphenate IM SDK (com.hyphenate), a service that no registry serves: only the members this app calls.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

/**
 * The chat client. There is no server: login only records the user on this device and counts as
 * connected until logout.
 */
public class EMClient {
    private static final EMClient instance = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private String currentUser;
    private boolean connected;

    public static EMClient getInstance() {
        return instance;
    }

    public void login(String username, String password, EMCallBack callback) {
        currentUser = username;
        connected = true;
        callback.onSuccess();
    }

    public void logout(boolean unbindToken) {
        currentUser = null;
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * The user of the last login, or null when logged out.
     */
    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }
}
