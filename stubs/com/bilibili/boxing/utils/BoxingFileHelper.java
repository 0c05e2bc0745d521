// Stand-in for Boxing (com.bilibili.boxing:boxing), which no registry serves: only the members this app calls.
package com.bilibili.boxing.utils;

import android.content.Context;

import java.io.File;

public class BoxingFileHelper {

    /** The "boxing" folder in the app's external cache, or "" when external storage is unavailable. */
    public static String getCacheDir(Context context) {
        File cache = context.getExternalCacheDir();
        if (cache == null) {
            return "";
        }
        File dir = new File(cache, "boxing");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return "";
        }
        return dir.getAbsolutePath();
    }
}
