package com.valrerix.lemon.entity.merchant;

/**
 * 小商户
 */
public class MiniMerchant {
    /*姓名*/
    public String name;
    /*电话*/
    public String tel;
}
