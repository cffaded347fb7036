/*
 * Holds one merchant's display fields, profit, cabinet count, id and location name and address;
 * Serializable so it can go into a Bundle.
 */
package com.valrerix.lemon.entity.merchant;

import java.io.Serializable;

public class Merchant implements Serializable{
    /*姓名*/
    public String name;
    /*图片*/
    public String pictrue;
    /*标题*/
    public String title;
    /*手机号*/
    public String phone;
    /*地址*/
    public String addr;
    /*当月收益*/
    public String profit;
    /*柜子数量*/
    public int count;
    /*id*/
    public int sid;

    public String lbs_name;
    public String lbs_addr;
}
