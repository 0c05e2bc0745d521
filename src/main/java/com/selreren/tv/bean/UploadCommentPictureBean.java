package com.selreren.tv.bean;

import java.util.List;

public class UploadCommentPictureBean {

    private List<String> img;

    public List<String> getImg() {
        return img;
    }
}
