/*
 * Holds a list of scenes, each with id, value, name, address, limit_value and img as Strings. The
 * rows have the same fields as TutorSceneBean's rows, but this class has no page number.
 */
package com.selreren.tv.bean;

import java.util.List;

public class ParticipateSceneBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String id;
        private String value;
        private String name;
        private String address;
        /**
         * value and limit_value are text, so comparing them needs numeric parsing first. Compared
         * as strings, 8 sorts after 10, because the character 8 comes after the character 1.
         */
        private String limit_value;
        private String img;

        public String getId() {
            return id;
        }

        public String getValue() {
            return value;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getLimit_value() {
            return limit_value;
        }

        public String getImg() {
            return img;
        }
    }
}
