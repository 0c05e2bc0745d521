/*
 * A read-only list of live rows. ListBean is also the element type of LiveListResult.data, so
 * changing it changes both. Each row is a flat set of twenty-seven string fields with getters
 * only, covering ids, addresses, images, profile, location and counts. Counts and flags such as
 * zan, money, watch_nums and is_follow stay strings.
 */
package com.selreren.tv.bean;

import java.util.List;

public class LiveResultBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A field missing from the filled data stays null, so check for null before parsing any count.
     */
    public static class ListBean {

        /**
         * live_id, room_id, id and user_id are four separate identifiers in one row; pick the one
         * the caller expects.
         */
        private String live_id;
        /**
         * play_address and url are separate strings; nothing here says which one a player reads.
         */
        private String play_address;
        private String user_id;
        private String play_img;
        private String title;
        private String url;
        private String intime;
        private String room_id;
        /**
         * date and intime are separate strings, and neither is parsed here.
         */
        private String date;
        private String img;
        private String sex;
        private String username;
        private String id;
        private String hx_username;
        private String grade;
        private String province;
        private String city;
        private String zan;
        private String money;
        private String get_money;
        /**
         * A string here, while FansReultBean uses an int is_follow.
         */
        private String is_follow;
        private String qiniu_room_name;
        private String qiniu_token;
        private String address;
        /**
         * watch_nums and nums are separate count strings.
         */
        private String watch_nums;
        private String name;
        private String nums;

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

        public String getUrl() {
            return url;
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

        public String getImg() {
            return img;
        }

        public String getSex() {
            return sex;
        }

        public String getUsername() {
            return username;
        }

        public String getId() {
            return id;
        }

        public String getHx_username() {
            return hx_username;
        }

        public String getGrade() {
            return grade;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getZan() {
            return zan;
        }

        public String getMoney() {
            return money;
        }

        public String getGet_money() {
            return get_money;
        }

        public String getIs_follow() {
            return is_follow;
        }

        public String getQiniu_room_name() {
            return qiniu_room_name;
        }

        public String getQiniu_token() {
            return qiniu_token;
        }

        public String getAddress() {
            return address;
        }

        public String getWatch_nums() {
            return watch_nums;
        }

        public String getName() {
            return name;
        }

        public String getNums() {
            return nums;
        }
    }
}
