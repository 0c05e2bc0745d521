/*
 * Holds one live session together with the user who presents it, with every value as a String. All
 * fields start as null and change only through the setters, and user_id is the only value the
 * class returns.
 */
package com.selreren.tv.bean;

public class LookLiveBean {

    private String live_id;
    private String play_address;
    private String user_id;
    private String play_img;
    private String title;
    private String url;
    /**
     * intime and date are stored as raw text; nothing here parses or checks their format, so
     * whatever string is set is kept unchanged.
     */
    private String intime;
    private String room_id;
    private String date;
    private String img;
    private String sex;
    private String username;
    private String id;
    private String hx_username;
    private String grade;
    private String province;
    private String city;
    /**
     * zan, money and get_money are numbers stored as text, so any arithmetic needs parsing first.
     * Parsing a field that was never set means parsing null, which makes Integer.parseInt throw
     * NumberFormatException.
     */
    private String zan;
    private String money;
    private String get_money;
    /**
     * is_follow is a String, not a boolean, so callers must compare its text rather than test it
     * as true or false.
     */
    private String is_follow;
    private String qiniu_room_name;
    private String qiniu_token;

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    public void setPlay_address(String play_address) {
        this.play_address = play_address;
    }

    /**
     * Returns null until setUser_id has been called, because no constructor or initializer sets
     * this field.
     */
    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setPlay_img(String play_img) {
        this.play_img = play_img;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setHx_username(String hx_username) {
        this.hx_username = hx_username;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setZan(String zan) {
        this.zan = zan;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setGet_money(String get_money) {
        this.get_money = get_money;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public void setQiniu_room_name(String qiniu_room_name) {
        this.qiniu_room_name = qiniu_room_name;
    }

    public void setQiniu_token(String qiniu_token) {
        this.qiniu_token = qiniu_token;
    }
}
