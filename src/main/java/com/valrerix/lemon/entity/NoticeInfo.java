package com.valrerix.lemon.entity;

/**
 * The notice pop-up from api/verify/getMsg: img is the address of the picture NoticeDialog shows.
 */
public class NoticeInfo {
    public String img;

    public String getImg() {
        return img;
    }
}
