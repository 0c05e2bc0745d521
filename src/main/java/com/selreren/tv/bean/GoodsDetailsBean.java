/*
 * A Serializable goods detail: id, name, brand, price and status strings, a collect flag, an image
 * list, and a tree of option groups, each holding option values. Nested types are Serializable
 * too, since Java serialization of the outer object needs every reachable field to be
 * serializable. kinds, kindsString and xZnum have setters; the rest is read-only after filling.
 */
package com.selreren.tv.bean;

import java.io.Serializable;
import java.util.List;

public class GoodsDetailsBean implements Serializable {

    private String goods_id;
    private String name;
    private String brand;
    private String kinds;
    private String kindsString;
    private String status;
    private String sale_price;
    /**
     * An int flag that reads 0 when absent.
     */
    private int is_collect;
    /**
     * A mutable int kept alongside the filled fields and changed through setxZnum.
     */
    private int xZnum;
    private List<ImgsBean> imgs;
    private List<KindsDetailBean> kinds_detail;

    public String getGoods_id() {
        return goods_id;
    }

    public String getName() {
        return name;
    }

    public String getBrand() {
        return brand;
    }

    public String getKinds() {
        return kinds;
    }

    /**
     * Lets a caller replace kinds after loading; the raw kinds_detail list is left untouched.
     */
    public void setKinds(String kinds) {
        this.kinds = kinds;
    }

    public void setKindsString(String kindsString) {
        this.kindsString = kindsString;
    }

    public String getStatus() {
        return status;
    }

    public String getSale_price() {
        return sale_price;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public int getxZnum() {
        return xZnum;
    }

    public void setxZnum(int xZnum) {
        this.xZnum = xZnum;
    }

    public List<ImgsBean> getImgs() {
        return imgs;
    }

    public List<KindsDetailBean> getKinds_detail() {
        return kinds_detail;
    }

    public static class ImgsBean implements Serializable {

        private String img;

        public String getImg() {
            return img;
        }
    }

    public static class KindsDetailBean implements Serializable {

        private String kind;
        /**
         * The option values within the one group named by kind.
         */
        private List<KindDetailBean> kind_detail;

        public String getKind() {
            return kind;
        }

        public List<KindDetailBean> getKind_detail() {
            return kind_detail;
        }

        public static class KindDetailBean implements Serializable {

            /**
             * A public, mutable selection marker on each option value. It defaults to false and is
             * serialized with the object.
             */
            public boolean isSelect;
            private String kind_id;
            private String kinds_detail;
            /**
             * Each option value carries its own sale_price, separate from the goods-level one.
             */
            private String sale_price;

            public String getKind_id() {
                return kind_id;
            }

            public String getKinds_detail() {
                return kinds_detail;
            }

            public String getSale_price() {
                return sale_price;
            }
        }
    }
}
