package com.selreren.tv.bean;

import java.util.List;

public class VideoDetailsBean {

    private String video_id;
    private String title;
    private String intro;
    private String url;
    private String video_img;
    private String watch_nums;
    private String collect_nums;
    private String is_collect;
    private String user_id;
    private String username;
    private String img;
    private String sex;
    private String mark;
    private String autograph;
    private String is_follow;
    private List<CommentBean> comment;

    public String getVideo_id() {
        return video_id;
    }

    public String getTitle() {
        return title;
    }

    public String getIntro() {
        return intro;
    }

    public String getUrl() {
        return url;
    }

    public String getVideo_img() {
        return video_img;
    }

    public String getWatch_nums() {
        return watch_nums;
    }

    public String getCollect_nums() {
        return collect_nums;
    }

    public String getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(String is_collect) {
        this.is_collect = is_collect;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUsername() {
        return username;
    }

    public String getImg() {
        return img;
    }

    public String getSex() {
        return sex;
    }

    public String getMark() {
        return mark;
    }

    public String getAutograph() {
        return autograph;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public List<CommentBean> getComment() {
        return comment;
    }

    public static class CommentBean {

        private String id;
        private String username;
        private String img;
        private String sex;
        private String content;
        private String intime;
        private List<ResponseBean> response;

        public String getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public String getImg() {
            return img;
        }

        public String getSex() {
            return sex;
        }

        public String getContent() {
            return content;
        }

        public String getIntime() {
            return intime;
        }

        public List<ResponseBean> getResponse() {
            return response;
        }

        public static class ResponseBean {

            private String username;
            private String content;

            public String getUsername() {
                return username;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
