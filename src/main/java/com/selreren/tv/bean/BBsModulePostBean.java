/*
 * A read-only page of forum posts: an int page plus a list of post rows, each with its own image
 * list. Every field is getter-only, and counts such as ping and zan stay strings.
 */
package com.selreren.tv.bean;

import java.util.List;

public class BBsModulePostBean {

    /**
     * A primitive int, so it reads 0 when the value is absent.
     */
    private int page;
    private List<ListBean> list;

    public int getPage() {
        return page;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * This row lacks the is_zan field found in BBsHomeBean.ListBean.
     */
    public static class ListBean {

        private String post_id;
        private String username;
        private String content;
        private String ping;
        private String zan;
        private String intime;
        private String sex;
        private String head_img;
        private List<ImgBean> img;

        public String getPost_id() {
            return post_id;
        }

        public String getUsername() {
            return username;
        }

        public String getContent() {
            return content;
        }

        public String getPing() {
            return ping;
        }

        public String getZan() {
            return zan;
        }

        public String getIntime() {
            return intime;
        }

        public String getSex() {
            return sex;
        }

        public String getHead_img() {
            return head_img;
        }

        public List<ImgBean> getImg() {
            return img;
        }

        /**
         * A separate ImgBean type; each entry holds a single image string.
         */
        public static class ImgBean {

            private String img;

            public String getImg() {
                return img;
            }
        }
    }
}
