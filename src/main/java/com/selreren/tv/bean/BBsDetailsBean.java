package com.selreren.tv.bean;

import java.util.List;

public class BBsDetailsBean {

    private List<ImgBean> img;
    private List<CommentBean> comment;

    public List<ImgBean> getImg() {
        return img;
    }

    public List<CommentBean> getComment() {
        return comment;
    }

    public static class ImgBean {

        private String img;

        public String getImg() {
            return img;
        }
    }

    public static class CommentBean {

        private String username;
        private String content;
        private String intime;
        private String sex;
        private String img;
        private List<ResponseBean> response;

        public String getUsername() {
            return username;
        }

        public String getContent() {
            return content;
        }

        public String getIntime() {
            return intime;
        }

        public String getSex() {
            return sex;
        }

        public String getImg() {
            return img;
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
