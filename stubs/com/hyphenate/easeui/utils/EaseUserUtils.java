// Stand-in for EaseUI (com.hyphenate.easeui), the Hyphenate chat UI that no registry serves: only the members this app calls.
package com.hyphenate.easeui.utils;

import android.widget.TextView;

/**
 * There is no user profile provider, so a user's nick is the user name itself.
 */
public class EaseUserUtils {
    public static void setUserNick(String username, TextView textView) {
        if (textView != null) {
            textView.setText(username);
        }
    }
}
