// Stand-in for Boxing (com.bilibili.boxing:boxing), which no registry serves: only the members this app calls.
package com.bilibili.boxing.model.config;

import android.net.Uri;

/** Where the picker writes the cropped image. */
public class BoxingCropOption {

    private final Uri mDestination;

    public BoxingCropOption(Uri destination) {
        mDestination = destination;
    }

    public Uri getDestination() {
        return mDestination;
    }
}
