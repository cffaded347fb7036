package com.valrerix.lemon.entity.user;

public class WithdrawList {

    /**
     * create_time : 2019-10-10 16:05
     * order_no : 20191010160519135
     * to_cash : 0.10 提现金额
     * account_no :   银行卡号或支付宝
     * status : 3 0申请中 1 已完成 2失败 3关闭
     * bank_type : ALIPAY 微信或支付宝
     */

    public String create_time;
    public String order_no;
    /**
     * to_cash is a decimal string such as 0.10, so parse it before summing.
     */
    public String to_cash;
    public String account_no;
    public int status;
    public String bank_type;
}
