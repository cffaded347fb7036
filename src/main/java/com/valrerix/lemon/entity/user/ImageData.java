package com.valrerix.lemon.entity.user;

/**
 * In the sample, img is a relative upload path, not a full URL.
 */
public class ImageData {
    /**
     * msg : ok
     * code : 1
     * img : upload/image/20190915/1568532926333374.png
     */
    public int code;
    public String img;
}
