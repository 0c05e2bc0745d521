/*
 * A read-only model of one forum post with its images and comments, nested three levels: post,
 * comment, response. Every field is private with only a getter, so nothing in the shown code
 * writes it. Counts such as zan stay strings, and any list reads null if it was never filled.
 */
package com.selreren.tv.bean;

import java.util.List;

public class BBsDetailsBean {

    private String post_id;
    private String username;
    private String head_img;
    private String sex;
    private String content;
    private String intime;
    /**
     * zan and is_zan are strings, so parse them before any arithmetic or boolean test.
     */
    private String zan;
    private String is_zan;
    /**
     * Each entry wraps one image string, so this is a list of single-field objects, not of plain
     * strings.
     */
    private List<ImgBean> img;
    private List<CommentBean> comment;

    public String getPost_id() {
        return post_id;
    }

    public String getUsername() {
        return username;
    }

    public String getHead_img() {
        return head_img;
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

    public String getZan() {
        return zan;
    }

    public String getIs_zan() {
        return is_zan;
    }

    public List<ImgBean> getImg() {
        return img;
    }

    public List<CommentBean> getComment() {
        return comment;
    }

    /**
     * This ImgBean is its own type, distinct from the image types nested in the other forum beans
     * even though the shape matches.
     */
    public static class ImgBean {

        private String img;

        public String getImg() {
            return img;
        }
    }

    /**
     * One comment on the post. Its response list adds a third level of nesting.
     */
    public static class CommentBean {

        private String comment_id;
        private String username;
        private String content;
        private String intime;
        private String sex;
        private String img;
        private List<ResponseBean> response;

        public String getComment_id() {
            return comment_id;
        }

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

        /**
         * A reply under a comment, holding only the author name and the text.
         */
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
