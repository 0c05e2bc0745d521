/*
 * Holds a page of system messages, each with id, title, intime and content as text. Here the list
 * is named data rather than list; page defaults to 0 and data defaults to null.
 */
package com.selreren.tv.bean;

import java.util.List;

public class SystemMessageBean {

    private List<DataBean> data;
    private int page;

    public List<DataBean> getData() {
        return data;
    }

    public int getPage() {
        return page;
    }

    public static class DataBean {

        private String id;
        private String title;
        private String intime;
        private String content;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getIntime() {
            return intime;
        }

        public String getContent() {
            return content;
        }
    }
}
