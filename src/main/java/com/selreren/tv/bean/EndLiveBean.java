/*
 * A read-only summary of four strings with getters only. is_follow is a string flag and watch_nums
 * a string count.
 */
package com.selreren.tv.bean;

public class EndLiveBean {

    private String is_follow;
    private String img;
    private String watch_nums;
    private String username;

    public String getIs_follow() {
        return is_follow;
    }

    public String getImg() {
        return img;
    }

    public String getWatch_nums() {
        return watch_nums;
    }

    public String getUsername() {
        return username;
    }
}
