/*
 * Carries a list of membership upgrade entries, each naming a user and holding a state and a
 * date_value as Strings.
 */
package com.selreren.tv.bean;

import java.util.List;

public class MembershipUpgradeBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * is_xu and state are flags stored as text, so callers compare strings. An unset field reads
     * as null, not as false or as an empty value.
     */
    public static class ListBean {

        private String id;
        private String user_id2;
        private String username;
        private String state;
        private String date_value;
        private String is_xu;

        public String getId() {
            return id;
        }

        public String getUser_id2() {
            return user_id2;
        }

        public String getUsername() {
            return username;
        }

        public String getState() {
            return state;
        }

        public String getDate_value() {
            return date_value;
        }

        public String getIs_xu() {
            return is_xu;
        }
    }
}
