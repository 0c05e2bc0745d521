package com.selreren.tv.bean;

import java.util.List;

public class VideoResultBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String video_id;
        private String title;
        private String username;
        private String watch_nums;
        private String video_img;

        public String getVideo_id() {
            return video_id;
        }

        public String getTitle() {
            return title;
        }

        public String getUsername() {
            return username;
        }

        public String getWatch_nums() {
            return watch_nums;
        }

        public String getVideo_img() {
            return video_img;
        }
    }
}
