// Stand-in for Boxing (com.bilibili.boxing:boxing), which no registry serves: only the members this app calls.
package com.bilibili.boxing.model.entity.impl;

import com.bilibili.boxing.model.entity.BaseMedia;

/** A picked image. The picker keeps no separate thumbnail, so the thumbnail is the file itself. */
public class ImageMedia extends BaseMedia {

    public ImageMedia(String path) {
        super(path);
    }

    public String getThumbnailPath() {
        return mPath;
    }
}
