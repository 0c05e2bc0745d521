/*
 * A read-only pair of strings, username and hx_username, with getters only.
 */
package com.selreren.tv.bean;

public class KeFuXinXiBean {

    private String username;
    private String hx_username;

    public String getUsername() {
        return username;
    }

    public String getHx_username() {
        return hx_username;
    }
}
