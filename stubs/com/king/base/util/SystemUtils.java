// Stand-in for KingBase (com.king.base), which no registry serves: only the members this app calls.
package com.king.base.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class SystemUtils {

    /** True when a network is connected (needs ACCESS_NETWORK_STATE). */
    public static boolean isNetWorkActive(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
