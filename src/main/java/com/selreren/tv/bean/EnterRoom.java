package com.selreren.tv.bean;

/**
 * Fields follow the sample keys above. view, follow and weight are whole numbers here, while
 * hidden and the forbid and play flags are booleans.
 */
public class EnterRoom {
    /**
     * uid : 2
     * title : 好朋友
     * intro : 带着你们迅速东游
     * view : 18345
     * follow : 0
     * status : public
     * screen : 0
     * weight : 1050
     * video_quality : normal
     * slug :
     * no :
     * thumb : avatar/2/2_s.jpg
     * hidden : false
     * category_id : 2
     * category_name : d2222222
     * play_at : 2018-07-21 02:02:02
     * last_play_at : null
     * police_forbid : false
     * forbid_status : false
     * play_status : false
     * announcement :
     */

    private int uid;
    private String nick;
    private String avatar;
    private String title;
    private String intro;
    private int view;
    private int follow;
    private String status;
    private int screen;
    private int weight;
    private String video_quality;
    private String slug;
    private int no;
    private String thumb;
    private boolean hidden;
    private String category_id;
    private String category_name;
    private String play_at;
    /**
     * The sample shows last_play_at as null, so readers of this field must allow null.
     */
    private String last_play_at;
    private boolean police_forbid;
    private boolean forbid_status;
    private boolean play_status;
    private String announcement;
}
