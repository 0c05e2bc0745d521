/*
 * A read-only list of goods reviews. Each review has a time, text, author name, a float mark and
 * two image lists.
 */
package com.selreren.tv.bean;

import java.util.List;

public class GoodsCommentsListBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String intime;
        private String content;
        private String username;
        /**
         * A float, so it can hold fractional marks such as 4.5; it reads 0.0 when absent.
         */
        private float goods_mark;
        /**
         * comment_thumb and comment_img are separate lists of the same shape. Nothing here ties
         * their lengths or order together.
         */
        private List<CommentThumbBean> comment_thumb;
        private List<CommentImgBean> comment_img;

        public String getIntime() {
            return intime;
        }

        public String getContent() {
            return content;
        }

        public String getUsername() {
            return username;
        }

        public float getGoods_mark() {
            return goods_mark;
        }

        public List<CommentThumbBean> getComment_thumb() {
            return comment_thumb;
        }

        public List<CommentImgBean> getComment_img() {
            return comment_img;
        }

        /**
         * Wraps one image string per entry, the same shape as CommentImgBean but a distinct type.
         */
        public static class CommentThumbBean {

            private String img;

            public String getImg() {
                return img;
            }
        }

        public static class CommentImgBean {

            private String img;

            public String getImg() {
                return img;
            }
        }
    }
}
