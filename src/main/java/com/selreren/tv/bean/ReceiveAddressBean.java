/*
 * Holds one delivery address (name, phone, province, city, area, street address and a default
 * flag) and passes it between Android components as a Parcelable. writeToParcel writes the eight
 * fields in declaration order, and CREATOR reads them back in that same order. Changing one order
 * without the other mixes up values; for example, dropping name from writeToParcel would make
 * CREATOR read the phone into name.
 */
package com.selreren.tv.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ReceiveAddressBean implements Parcelable {

    /**
     * Must stay public static final and keep the name CREATOR, because Android finds it by that
     * name when it rebuilds the object from a parcel.
     */
    public static final Creator<ReceiveAddressBean> CREATOR = new Creator<ReceiveAddressBean>() {
        @Override
        public ReceiveAddressBean createFromParcel(Parcel source) {
            ReceiveAddressBean bean = new ReceiveAddressBean();
            bean.id = source.readString();
            bean.name = source.readString();
            bean.phone = source.readString();
            bean.province = source.readString();
            bean.city = source.readString();
            bean.area = source.readString();
            bean.address = source.readString();
            bean.is_default = source.readString();
            return bean;
        }

        @Override
        public ReceiveAddressBean[] newArray(int size) {
            return new ReceiveAddressBean[size];
        }
    };

    private String id;
    private String name;
    private String phone;
    private String province;
    private String city;
    private String area;
    private String address;
    private String is_default;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }

    public String getIs_default() {
        return is_default;
    }

    /**
     * is_default is the only field with a setter, so it alone can change after the object is
     * built, and the new value is carried by the next writeToParcel.
     */
    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.area);
        dest.writeString(this.address);
        dest.writeString(this.is_default);
    }
}
