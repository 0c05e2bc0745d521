package com.selreren.tv.util;

import android.os.Build;

/**
 * Which way this ROM offers a light status bar: 3 for Android 6.0 and later, 0 for none.
 */
public class RomUtils {
    public static int getLightStatausBarAvailableRomType() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? 3 : 0;
    }
}
