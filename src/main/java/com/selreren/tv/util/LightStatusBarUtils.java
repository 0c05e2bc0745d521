/*
 * Turns the light-status-bar flag on when dark is true and off when it is false, on Android 6.0
 * and later only.
 */
package com.selreren.tv.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public class LightStatusBarUtils {
    public static void setLightStatusBar(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            // Only that flag changes; the other system UI flags read above are kept as they were.
            flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(flags);
        }
    }
}
