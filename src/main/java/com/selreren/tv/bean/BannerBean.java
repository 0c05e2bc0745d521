/*
 * A read-only banner entry of five strings with getters only. It adds url to the fields of
 * BBsHomeBean.BannerBean, and the two are separate types.
 */
package com.selreren.tv.bean;

public class BannerBean {

    private String b_img;
    private String b_type;
    private String title;
    private String url;
    private String jump;

    public String getB_img() {
        return b_img;
    }

    public String getB_type() {
        return b_type;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getJump() {
        return jump;
    }
}
