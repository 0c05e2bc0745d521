/*
 * Carries one message string, set in the constructor and only read afterwards through getMsg.
 */
package com.selreren.tv.util;

public class FirstEvent {
    private String mMsg;

    public FirstEvent(String msg) {
        mMsg = msg;
    }

    public String getMsg() {
        return mMsg;
    }
}
