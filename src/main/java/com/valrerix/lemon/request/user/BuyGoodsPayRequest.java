/*
 * Plain data holder for paying for a goods purchase; with only the default constructor, callers
 * set each public field directly.
 */
package com.valrerix.lemon.request.user;

public class BuyGoodsPayRequest {
    public String address;
    public double amount;
    public String good_id;
    //购买数量
    public int num;
    public int pay_type;
    public String remark;
    public String tel;
    //收货人
    public String consignee;
}
