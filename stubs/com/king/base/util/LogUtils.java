// Stand-in for KingBase (com.king.base), which no registry serves: only the members this app calls.
package com.king.base.util;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "LogUtils";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }
}
