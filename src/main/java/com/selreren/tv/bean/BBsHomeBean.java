/*
 * A read-only model of a forum home page: a page number plus three lists, for banners, posts and
 * modules, each with its own nested row type. Rows are getter-only and keep counts such as ping
 * and zan as strings.
 */
package com.selreren.tv.bean;

import java.util.List;

public class BBsHomeBean {

    /**
     * page is a primitive int, so it reads 0 when absent, while unfilled lists stay null.
     */
    private int page;
    private List<BannerBean> banner;
    private List<ListBean> list;
    private List<ModuleBean> module;

    public int getPage() {
        return page;
    }

    public List<BannerBean> getBanner() {
        return banner;
    }

    public List<ListBean> getList() {
        return list;
    }

    public List<ModuleBean> getModule() {
        return module;
    }

    /**
     * This banner row is local to this class. The standalone BannerBean has the same four fields
     * plus url, and the two types do not convert into each other.
     */
    public static class BannerBean {

        private String b_type;
        private String title;
        private String jump;
        private String b_img;

        public String getB_type() {
            return b_type;
        }

        public String getTitle() {
            return title;
        }

        public String getJump() {
            return jump;
        }

        public String getB_img() {
            return b_img;
        }
    }

    /**
     * A post row with the same fields as BBsModulePostBean.ListBean plus is_zan, so the two row
     * types are not interchangeable.
     */
    public static class ListBean {

        private String post_id;
        private String is_zan;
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

        public String getIs_zan() {
            return is_zan;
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

    /**
     * A module row with id, title and picture. BBsPostModuleBean has the same id and title but no
     * picture.
     */
    public static class ModuleBean {

        private String module_id;
        private String title;
        private String picture;

        public String getModule_id() {
            return module_id;
        }

        public String getTitle() {
            return title;
        }

        public String getPicture() {
            return picture;
        }
    }
}
