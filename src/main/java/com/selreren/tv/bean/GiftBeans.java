/*
 * A Parcelable gift model that can travel in a Bundle or Intent: five strings plus a checked flag.
 * The parcel constructor reads the fields in exactly the order writeToParcel writes them.
 * Reordering one side without the other shifts every later field.
 */
package com.selreren.tv.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GiftBeans implements Parcelable {

    /**
     * The platform looks this field up by name to rebuild GiftBeans from a parcel, so it must stay
     * public static final and named CREATOR.
     */
    public static final Creator<GiftBeans> CREATOR = new Creator<GiftBeans>() {
        @Override
        public GiftBeans createFromParcel(Parcel source) {
            return new GiftBeans(source);
        }

        @Override
        public GiftBeans[] newArray(int size) {
            return new GiftBeans[size];
        }
    };

    private String id;
    private String name;
    private String img;
    private String price;
    private String is_running;
    /**
     * The only mutable field. It is written to the parcel too, so a checked gift stays checked
     * after the round trip.
     */
    private boolean ischecked;

    /**
     * The no-argument constructor leaves each string null and ischecked false.
     */
    public GiftBeans() {
    }

    protected GiftBeans(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.img = in.readString();
        this.price = in.readString();
        this.is_running = in.readString();
        // Any nonzero byte reads as true; writeToParcel writes only 1 or 0.
        this.ischecked = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.img);
        dest.writeString(this.price);
        dest.writeString(this.is_running);
        dest.writeByte(this.ischecked ? (byte) 1 : (byte) 0);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getPrice() {
        return price;
    }

    public String getIs_running() {
        return is_running;
    }

    public boolean ischecked() {
        return ischecked;
    }

    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
    }
}
