package com.valrerix.lemon.entity.merchant;

import java.io.Serializable;
import java.util.List;

/**
 * Device overview: an image, a name, three cabinet counts, and one Data entry per site.
 */
public class DeviceAll {

    /**
     * img : base64
     * name : 姓名
     * stockCabinetNum : 1 标签2进度
     * totalCabinetNum : 23 标签2进度
     * onlineCabinetNum : 23 标签2进度
     */
    public String img;
    public String name;
    public int totalCabinetNum;
    public int onlineCabinetNum;
    public int stockCabinetNum;
    /**
     * Stays null unless the response carries data, so check it before iterating.
     */
    public List<Data> data;

    /**
     * sid : 7
     * pictrue : pictrue
     * create_time : 2019-10-06
     * can_borrow : 1
     * shop_type : 1
     * user_id : 39
     * area : 路桥区
     * city : 台州市
     * provine : 浙江省
     * lock_free : 0
     * damage_count : 1
     */
    public class Data implements Serializable{
        /**
         * Keys such as pictrue and provine bind to fields spelled exactly the same way. Renaming a
         * field changes which key it reads.
         */
        public int sid;
        public String title;
        public String lbs_name;
        public String lbs_addr;
        public String addr;
        public String pictrue;
        public String lat;
        public String lng;
        public String phone;
        public String create_time;
        public int can_borrow;
        public int shop_type;
        public int user_id;
        public String area;
        public String city;
        public String provine;
        public int lock_free;
        public int damage_count;
    }
}
