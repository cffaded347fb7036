package com.valrerix.lemon.entity.home;

/**
 * One record per order_no. Amount and both times arrive as strings, so parse them before comparing
 * or adding.
 */
public class RechargeRecord {

    /**
     * time_long : 1573962185
     * cabinet_id :  设备 id
     * battery_id : 电池 id
     * order_no : 106699413972806
     * img : 我的头像
     * amount : 0.2 支付金额
     * time_start : 2019-11-17 13:56
     * time_end : 2019-11-17 13:56
     */
    public long time_long;
    public String title;
    public String cabinet_id;
    public String battery_id;
    public String order_no;
    public String img;
    public String amount;
    public String time_start;
    public String time_end;
}
