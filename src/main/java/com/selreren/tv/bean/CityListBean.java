/*
 * Holds a group of cities: one shouzimu value for the group and a list of ListBean entries, each
 * carrying its own city and shouzimu strings. Access is only through plain getters and setters.
 */
package com.selreren.tv.bean;

import java.util.List;

public class CityListBean {

    private String shouzimu;
    private List<ListBean> list;

    public String getShouzimu() {
        return shouzimu;
    }

    public void setShouzimu(String shouzimu) {
        this.shouzimu = shouzimu;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so entries can be built without an outer CityListBean instance.
     */
    public static class ListBean {

        private String city;
        private String shouzimu;

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getShouzimu() {
            return shouzimu;
        }

        public void setShouzimu(String shouzimu) {
            this.shouzimu = shouzimu;
        }
    }
}
