package com.selreren.tv.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserCenterBean implements Parcelable {

    public static final Creator<UserCenterBean> CREATOR = new Creator<UserCenterBean>() {
        @Override
        public UserCenterBean createFromParcel(Parcel source) {
            UserCenterBean bean = new UserCenterBean();
            bean.user_id = source.readString();
            bean.username = source.readString();
            bean.img = source.readString();
            bean.sex = source.readString();
            bean.autograph = source.readString();
            bean.phone = source.readString();
            bean.type = source.readString();
            bean.hx_username = source.readString();
            bean.fans_count = source.readString();
            bean.follow_count = source.readString();
            bean.give_count = source.readString();
            return bean;
        }

        @Override
        public UserCenterBean[] newArray(int size) {
            return new UserCenterBean[size];
        }
    };

    private String user_id;
    private String username;
    private String img;
    private String sex;
    private String autograph;
    private String phone;
    private String type;
    private String hx_username;
    private String fans_count;
    private String follow_count;
    /** Coins this user has given in live rooms (the user card's 送出). */
    private String give_count;

    public String getUser_id() {
        return user_id;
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

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAutograph() {
        return autograph;
    }

    public String getPhone() {
        return phone;
    }

    public String getType() {
        return type;
    }

    public String getHx_username() {
        return hx_username;
    }

    public String getFans_count() {
        return fans_count;
    }

    public String getFollow_count() {
        return follow_count;
    }

    public String getGive_count() {
        return give_count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.user_id);
        dest.writeString(this.username);
        dest.writeString(this.img);
        dest.writeString(this.sex);
        dest.writeString(this.autograph);
        dest.writeString(this.phone);
        dest.writeString(this.type);
        dest.writeString(this.hx_username);
        dest.writeString(this.fans_count);
        dest.writeString(this.follow_count);
        dest.writeString(this.give_count);
    }
}
