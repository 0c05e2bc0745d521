/*
 * Carries url, watch_nums and light_up_count as raw strings with plain getters and setters. The
 * counts are never parsed, so callers must convert them and handle null or non-numeric text.
 */
package com.selreren.tv.bean;

public class OverBean {

    private String url;
    private String watch_nums;
    private String light_up_count;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getWatch_nums() {
        return watch_nums;
    }

    public void setWatch_nums(String watch_nums) {
        this.watch_nums = watch_nums;
    }

    public String getLight_up_count() {
        return light_up_count;
    }

    public void setLight_up_count(String light_up_count) {
        this.light_up_count = light_up_count;
    }
}
