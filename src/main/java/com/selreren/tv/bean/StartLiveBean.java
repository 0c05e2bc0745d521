/*
 * Holds seventeen string values for a live session, from push and play addresses to room ids,
 * token, grade image and name, and lets them cross Android component boundaries as a Parcelable.
 * writeToParcel flattens the fields one string at a time, and CREATOR rebuilds a fresh instance by
 * reading them back. The two sides share no keys, so they agree only because both walk the fields
 * in the same fixed order. Getters and setters give plain access with no validation.
 */
package com.selreren.tv.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class StartLiveBean implements Parcelable {

    /**
     * Android looks up this public static field by name to unparcel the class, so removing or
     * renaming it makes unmarshalling fail at runtime.
     */
    public static final Creator<StartLiveBean> CREATOR = new Creator<StartLiveBean>() {
        @Override
        public StartLiveBean createFromParcel(Parcel source) {
            // Uses the implicit no-argument constructor and then assigns the private fields
            // directly. This works because the anonymous Creator sits inside the class.
            StartLiveBean startLiveBean = new StartLiveBean();
            // Each read consumes the next string in the parcel, so this sequence must match
            // writeToParcel exactly. For example, adding a write between push_flow_address and
            // play_address without a matching read here would put that value into play_address and
            // the real play address into room_id.
            startLiveBean.nums = source.readString();
            startLiveBean.push_flow_address = source.readString();
            startLiveBean.play_address = source.readString();
            startLiveBean.room_id = source.readString();
            startLiveBean.ID = source.readString();
            startLiveBean.money = source.readString();
            startLiveBean.start_time = source.readString();
            startLiveBean.url = source.readString();
            startLiveBean.qrcode_path = source.readString();
            startLiveBean.live_id = source.readString();
            startLiveBean.time = source.readString();
            startLiveBean.qiniu_room_id = source.readString();
            startLiveBean.qiniu_room_name = source.readString();
            startLiveBean.qiniu_token = source.readString();
            startLiveBean.is_wheat = source.readString();
            startLiveBean.grade_img = source.readString();
            startLiveBean.name = source.readString();


            // A field written as null by writeString comes back as null, so unset fields stay
            // unset after the round trip.
            return startLiveBean;
        }

        @Override
        public StartLiveBean[] newArray(int size) {
            // Every slot of the returned array starts as null.
            return new StartLiveBean[size];
        }
    };

    private String nums;
    private String push_flow_address;
    private String play_address;
    private String room_id;
    private String ID;
    private String money;
    private String start_time;
    private String url;
    private String qrcode_path;
    private String live_id;
    private String time;
    private String qiniu_room_id;
    private String qiniu_room_name;
    private String qiniu_token;
    private String is_wheat;
    private String grade_img;
    private String name;


    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors, which fits because only strings
        // are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order defines the layout that CREATOR reads. Keep both lists in step when
        // adding, removing or reordering fields.
        dest.writeString(this.nums);
        dest.writeString(this.push_flow_address);
        dest.writeString(this.play_address);
        dest.writeString(this.room_id);
        dest.writeString(this.ID);
        dest.writeString(this.money);
        dest.writeString(this.start_time);
        dest.writeString(this.url);
        dest.writeString(this.qrcode_path);
        dest.writeString(this.live_id);
        dest.writeString(this.time);
        dest.writeString(this.qiniu_room_id);
        dest.writeString(this.qiniu_room_name);
        dest.writeString(this.qiniu_token);
        dest.writeString(this.is_wheat);
        dest.writeString(this.grade_img);
        dest.writeString(this.name);
    }

    public String getNums() {
        return nums;
    }

    public void setNums(String nums) {
        this.nums = nums;
    }

    public String getPush_flow_address() {
        return push_flow_address;
    }

    public void setPush_flow_address(String push_flow_address) {
        this.push_flow_address = push_flow_address;
    }

    public String getPlay_address() {
        return play_address;
    }

    public void setPlay_address(String play_address) {
        this.play_address = play_address;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getQrcode_path() {
        return qrcode_path;
    }

    public void setQrcode_path(String qrcode_path) {
        this.qrcode_path = qrcode_path;
    }

    public String getLive_id() {
        return live_id;
    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getQiniu_room_id() {
        return qiniu_room_id;
    }

    public void setQiniu_room_id(String qiniu_room_id) {
        this.qiniu_room_id = qiniu_room_id;
    }

    public String getQiniu_room_name() {
        return qiniu_room_name;
    }

    public void setQiniu_room_name(String qiniu_room_name) {
        this.qiniu_room_name = qiniu_room_name;
    }

    public String getQiniu_token() {
        return qiniu_token;
    }

    public void setQiniu_token(String qiniu_token) {
        this.qiniu_token = qiniu_token;
    }

    public String getIs_wheat() {
        return is_wheat;
    }

    public void setIs_wheat(String is_wheat) {
        this.is_wheat = is_wheat;
    }

    public String getGrade_img() {
        return grade_img;
    }

    public void setGrade_img(String grade_img) {
        this.grade_img = grade_img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
