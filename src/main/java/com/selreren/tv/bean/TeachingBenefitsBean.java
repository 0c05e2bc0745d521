/*
 * Lists benefit entries, each holding earnings, date and type as text. Summing earnings such as
 * 1.5 and 2.5 into 4.0 needs parsing first.
 */
package com.selreren.tv.bean;

import java.util.List;

public class TeachingBenefitsBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String earnings;
        private String date;
        private String type;

        public String getEarnings() {
            return earnings;
        }

        public String getDate() {
            return date;
        }

        public String getType() {
            return type;
        }
    }
}
