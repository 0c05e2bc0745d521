// Stand-in for EaseUI (com.hyphenate.easeui), the Hyphenate chat UI that no registry serves: only the members this app calls.
package com.hyphenate.easeui.utils;

import android.content.Context;

/**
 * Reads the SharedPreferences file "easeui" (keys such as user_id, username, img).
 */
public class SPUtils {
    public static final String FILE_NAME = "easeui";

    /**
     * The stored value, or "" when the key is absent.
     */
    public static String getString(Context context, String key) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, "");
    }
}
