package com.selreren.tv.bean;

/**
 * One live room as json/rooms/{uid}/info.json returns it (no HttpResult wrapper): the anchor, the
 * live session on air and the address to play it. play_address is empty while the anchor is off
 * air.
 */
public class Room {
    private String uid;
    private String nick;
    private String avatar;
    private String title;
    private String view;
    private String thumb;
    private String live_id;
    private String room_id;
    private String hx_username;
    private String play_address;

    public String getUid() {
        return uid;
    }

    public String getNick() {
        return nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getTitle() {
        return title;
    }

    public String getView() {
        return view;
    }

    public String getThumb() {
        return thumb;
    }

    public String getLive_id() {
        return live_id;
    }

    public String getRoom_id() {
        return room_id;
    }

    public String getHx_username() {
        return hx_username;
    }

    public String getPlay_address() {
        return play_address;
    }
}
