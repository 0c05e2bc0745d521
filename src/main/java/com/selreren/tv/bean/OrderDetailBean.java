/*
 * Carries four identifiers of an order item between Android components by implementing Parcelable.
 * writeToParcel writes goods_id, id, order_id and img in that order, and CREATOR reads them back
 * in the same order, so the two must always be changed together.
 */
package com.selreren.tv.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderDetailBean implements Parcelable {

    /**
     * Android finds this field by the name CREATOR when it rebuilds the object from a parcel, so
     * it must stay public static and keep that name.
     */
    public static final Creator<OrderDetailBean> CREATOR = new Creator<OrderDetailBean>() {
        @Override
        public OrderDetailBean createFromParcel(Parcel source) {
            // Builds the object with the default constructor and assigns the fields directly. A
            // field added to writeToParcel but not read here would shift every value read after
            // it.
            OrderDetailBean bean = new OrderDetailBean();
            bean.goods_id = source.readString();
            bean.id = source.readString();
            bean.order_id = source.readString();
            bean.img = source.readString();
            return bean;
        }

        @Override
        public OrderDetailBean[] newArray(int size) {
            return new OrderDetailBean[size];
        }
    };

    private String goods_id;
    private String id;
    private String order_id;
    private String img;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString gives it back as null, so fields that were never
        // set survive the round trip.
        dest.writeString(this.goods_id);
        dest.writeString(this.id);
        dest.writeString(this.order_id);
        dest.writeString(this.img);
    }
}
