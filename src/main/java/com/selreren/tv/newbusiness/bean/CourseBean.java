/*
 * Holds a response made of named groups, each with a type and its own rows of video fields, read
 * through getters only. With no setters, the fields are filled by reflection, so a group or list
 * absent from the data stays null, not empty.
 */
package com.selreren.tv.newbusiness.bean;

import java.util.List;

public class CourseBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String name;
        private String type;
        private List<DataBean> data;

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * Every value, watch_nums included, is a String, so a count must be parsed before any
         * arithmetic.
         */
        public static class DataBean {

            private String video_id;
            private String title;
            private String userName;
            private String watch_nums;
            private String video_img;

            public String getVideo_id() {
                return video_id;
            }

            public String getTitle() {
                return title;
            }

            public String getUserName() {
                return userName;
            }

            public String getWatch_nums() {
                return watch_nums;
            }

            public String getVideo_img() {
                return video_img;
            }
        }
    }
}
