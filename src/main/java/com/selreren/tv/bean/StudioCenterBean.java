/*
 * Holds one user's profile page: identity fields, img, autograph, type, mark, auth, is_vip,
 * is_follow, is_live, the counts of lives, videos, fans and follows, a shield flag, a top list of
 * images and a live object. All counts and flags are Strings, so using them as numbers or booleans
 * needs parsing or string comparison. LiveBean has the same session fields as LookLiveBean except
 * url, and lacks the user fields that class adds.
 */
package com.selreren.tv.bean;

import java.util.List;

public class StudioCenterBean {

    private String user_id;
    private String id;
    private String username;
    private String img;
    private String sex;
    private String autograph;
    private String type;
    private String mark;
    private String auth;
    private String is_vip;
    private String hx_username;
    /**
     * Counts are stored as text. A fans_count of 1200 arrives as that string, so adding one to it
     * needs parsing first.
     */
    private String live_count;
    private String video_count;
    private String fans_count;
    private String follow_count;
    private String is_follow;
    /**
     * Nothing here keeps is_live and live consistent, so callers should check live for null before
     * reading it.
     */
    private String is_live;
    private String shield;
    private List<TopBean> top;
    private LiveBean live;

    public String getUser_id() {
        return user_id;
    }

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getImg() {
        return img;
    }

    public String getSex() {
        return sex;
    }

    public String getAutograph() {
        return autograph;
    }

    public String getType() {
        return type;
    }

    public String getMark() {
        return mark;
    }

    public String getAuth() {
        return auth;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public String getHx_username() {
        return hx_username;
    }

    public String getLive_count() {
        return live_count;
    }

    public String getVideo_count() {
        return video_count;
    }

    public String getFans_count() {
        return fans_count;
    }

    public String getFollow_count() {
        return follow_count;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public String getIs_live() {
        return is_live;
    }

    public String getShield() {
        return shield;
    }

    /**
     * shield is the only profile field with a setter, so it can be changed locally without
     * rebuilding the object.
     */
    public void setShield(String shield) {
        this.shield = shield;
    }

    public List<TopBean> getTop() {
        return top;
    }

    public LiveBean getLive() {
        return live;
    }

    /**
     * Each top entry carries only an img string.
     */
    public static class TopBean {

        private String img;

        public String getImg() {
            return img;
        }
    }

    public static class LiveBean {

        private String live_id;
        private String play_address;
        private String user_id;
        private String play_img;
        private String title;
        private String intime;
        private String room_id;
        private String date;
        private String zan;
        /**
         * qiniu_room_name and qiniu_token are passed through as text; this class does not check
         * them or refresh them.
         */
        private String qiniu_room_name;
        private String qiniu_token;

        public String getLive_id() {
            return live_id;
        }

        public String getPlay_address() {
            return play_address;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getPlay_img() {
            return play_img;
        }

        public String getTitle() {
            return title;
        }

        public String getIntime() {
            return intime;
        }

        public String getRoom_id() {
            return room_id;
        }

        public String getDate() {
            return date;
        }

        public String getZan() {
            return zan;
        }

        public String getQiniu_room_name() {
            return qiniu_room_name;
        }

        public String getQiniu_token() {
            return qiniu_token;
        }
    }
}
