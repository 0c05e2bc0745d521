// Stand-in for Boxing (com.bilibili.boxing:boxing), which no registry serves: only the members this app calls.
package com.bilibili.boxing.model.entity;

/** A picked media file. */
public abstract class BaseMedia {

    protected final String mPath;

    protected BaseMedia(String path) {
        mPath = path;
    }

    public String getPath() {
        return mPath;
    }
}
