/*
 * A read-only holder of a count string plus rows of total, jewel, image, username and sex. Rows
 * implement the adapter library's MultiItemEntity so they can sit in a multi-type adapter. total
 * is the one field with a setter, so it can be rewritten after loading.
 */
package com.selreren.tv.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ContributionBean {

    /**
     * count is a string and is not tied to the list's size anywhere in this code.
     */
    private String count;
    private List<ListBean> list;

    public String getCount() {
        return count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements MultiItemEntity {

        private String total;
        private String jewel;
        private String img;
        private String username;
        private String sex;

        public String getTotal() {
            return total;
        }

        /**
         * The only setter in this class; every other row field stays as it was filled.
         */
        public void setTotal(String total) {
            this.total = total;
        }

        public String getJewel() {
            return jewel;
        }

        public String getImg() {
            return img;
        }

        public String getUsername() {
            return username;
        }

        public String getSex() {
            return sex;
        }

        // ContributionAdapter picks each row's layout by position, not by this type.
        @Override
        public int getItemType() {
            return 0;
        }
    }
}
