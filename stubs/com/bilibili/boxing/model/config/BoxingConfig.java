// Stand-in for Boxing (com.bilibili.boxing:boxing), which no registry serves: only the members this app calls.
package com.bilibili.boxing.model.config;

/** What the picker offers: single or multiple images, how many, gifs or not, and an optional crop. */
public class BoxingConfig {

    public enum Mode { SINGLE_IMG, MULTI_IMG }

    private final Mode mMode;
    private int mMaxCount = 9;
    private int mCameraRes;
    private boolean mNeedGif;
    private BoxingCropOption mCropOption;
    private int mMediaPlaceHolderRes;

    public BoxingConfig(Mode mode) {
        mMode = mode;
    }

    public BoxingConfig withMaxCount(int count) {
        mMaxCount = count;
        return this;
    }

    /** Kept for the caller; this stand-in's picker has no camera tile. */
    public BoxingConfig needCamera(int cameraRes) {
        mCameraRes = cameraRes;
        return this;
    }

    public BoxingConfig needGif() {
        mNeedGif = true;
        return this;
    }

    public BoxingConfig withCropOption(BoxingCropOption cropOption) {
        mCropOption = cropOption;
        return this;
    }

    public BoxingConfig withMediaPlaceHolderRes(int res) {
        mMediaPlaceHolderRes = res;
        return this;
    }

    public Mode getMode() {
        return mMode;
    }

    public int getMaxCount() {
        return mMaxCount;
    }

    public boolean isNeedGif() {
        return mNeedGif;
    }

    public BoxingCropOption getCropOption() {
        return mCropOption;
    }

    public int getMediaPlaceHolderRes() {
        return mMediaPlaceHolderRes;
    }
}
