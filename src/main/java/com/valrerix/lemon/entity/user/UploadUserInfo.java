package com.valrerix.lemon.entity.user;

/**
 * img holds the relative path of the uploaded image. msg is not bound.
 */
public class UploadUserInfo {

    /**
     * msg : ok
     * img : upload/image/20190820/1566279120229171.png
     */
    public String img;
}
