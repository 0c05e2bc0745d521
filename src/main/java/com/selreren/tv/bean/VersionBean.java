/*
 * Holds a version string and a url for each of two platforms, Android and iOS, all as raw strings.
 * Nothing here compares versions. Any check against the running app is left to callers, which must
 * cope with null or unparseable values.
 */
package com.selreren.tv.bean;

public class VersionBean {
    private String android_version;
    private String android_version_url;
    private String ios_version;
    private String ios_version_url;

    public String getIos_version_url() {
        return ios_version_url;
    }

    public void setIos_version_url(String ios_version_url) {
        this.ios_version_url = ios_version_url;
    }

    public String getIos_version() {
        return ios_version;
    }

    public void setIos_version(String ios_version) {
        this.ios_version = ios_version;
    }

    public String getAndroid_version_url() {
        return android_version_url;
    }

    public void setAndroid_version_url(String android_version_url) {
        this.android_version_url = android_version_url;
    }

    public String getAndroid_version() {
        return android_version;
    }

    public void setAndroid_version(String android_version) {
        this.android_version = android_version;
    }
}
