package com.selreren.tv.bean;

import java.util.List;

public class TutorVideoBean {

    private int page;
    private String count;
    private List<ListBean> list;

    public int getPage() {
        return page;
    }

    public String getCount() {
        return count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String video_id;
        private String title;
        private String date_value;

        public String getVideo_id() {
            return video_id;
        }

        public String getTitle() {
            return title;
        }

        public String getDate_value() {
            return date_value;
        }
    }
}
