/*
 * Holds a two-part response: a list of categories and, for each category, a section of videos.
 * getList returns a single ListBean object, not a list. That object carries typeList for the
 * categories and videoList for the sections. Entries of the two lists share name and type_id and
 * nothing else.
 */
package com.selreren.tv.newbusiness.bean;

import java.util.List;

public class TeacherClassBean {

    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {

        private List<TypeListBean> typeList;
        private List<VideoListBean> videoList;

        public List<TypeListBean> getTypeList() {
            return typeList;
        }

        public List<VideoListBean> getVideoList() {
            return videoList;
        }

        public static class TypeListBean {

            private String name;
            private String type_id;
            /**
             * An int, unlike the other fields, so a missing value reads as 0 rather than null.
             */
            private int haveSubType;

            public String getName() {
                return name;
            }

            public String getType_id() {
                return type_id;
            }

            public int getHaveSubType() {
                return haveSubType;
            }
        }

        public static class VideoListBean {

            private String name;
            private String type_id;
            /**
             * A section whose data list is absent stays null, so callers must check it before
             * iterating.
             */
            private List<DataBean> data;

            public String getName() {
                return name;
            }

            public String getType_id() {
                return type_id;
            }

            public List<DataBean> getData() {
                return data;
            }

            /**
             * Same fields and spelling as CourseBean's row class, userName included, but a
             * separate type.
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
}
