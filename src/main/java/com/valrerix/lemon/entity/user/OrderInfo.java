package com.valrerix.lemon.entity.user;

import java.io.Serializable;

public class OrderInfo implements Serializable {

    /**
     * id : 2 订单id
     * user_id : 4 用户id
     * voucher : 使用优惠券id
     * order_detail : [{"id":2,"good_id":1,"name":"中华超级快速充sdfsf","img":"10582b38faf7480aa8267d8e4ab5e048","price":"15.00","goods_num":5,"uid":4}] 订单内容
     * amount : 75.00 实付金额
     * create_time : 1575633417 下单时间
     * pay_type : 1 支付方式：0微信，1支付宝
     * pay_time : 2019-12-09 15:58 更新时间
     * out_trade_no : 369423252
     * trade_no : 100034448297776
     * express_num : 快递单号
     * express_code : youzhengguonei 快递公司标识
     * express_company : 中国邮政 快递公司名称
     * address : 收货地址
     * consignee : 收货人
     * tel : 收货人电话
     * status : 3 状态：0未支付，1待发货，2待收货，3待返款，4完成，5已取消
     * remark :
     * is_delete : 0 是否删除：0未删除，1已删除
     * deliver_time : 2020-01-03 09:47 发货时间
     * recept_time : 2020-01-03 10:03 签收时间
     * img : 10582b38faf7480aa8267d8e4ab5e048 分润img
     * good_id : 1 分润good_id
     * good_name : 中华超级快速充sdfsf 分润good_name
     * aid_up : 170 上级用户id
     * brokerage_up : 10.95 上级分润
     * aid_upup : 55 上上级用户id
     * brokerage_upup : 10.95 上上级分润
     * aid : 86 本人用户id
     * num : 5 分润商品数量
     * price : 15 分润商品金额
     */

    public int id;
    public int user_id;
    public String voucher;
    /**
     * Kept as a raw string even though the sample shows a JSON array, so it must be parsed
     * separately before use.
     */
    public String order_detail;
    public String amount;
    public String create_time;
    public int pay_type;
    public String pay_time;
    public String out_trade_no;
    public String trade_no;
    public String express_num;
    public String express_code;
    public String express_company;
    public String address;
    public String consignee;
    public String tel;
    public int status;
    public String remark;
    public int is_delete;
    public String deliver_time;
    public String recept_time;
    public String img;
    /**
     * good_id is a string here, while in OrderDetail.OrderDetailInfo it is an int.
     */
    public String good_id;
    public String good_name;
    public int aid_up;
    public String brokerage_up;
    public int aid_upup;
    public String brokerage_upup;
    public int aid;
    public int num;
    /**
     * price is a double, while amount and the brokerages are strings. In the sample, 5 items at 15
     * give amount 75.00.
     */
    public double price;
}
