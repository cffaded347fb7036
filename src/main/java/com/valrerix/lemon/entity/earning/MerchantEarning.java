package com.valrerix.lemon.entity.earning;

/**
 * One shop row of the merchant earnings list: shop name, device count and earned money, as text.
 */
public class MerchantEarning {
    public String name;
    public String count;
    public String money;

    public MerchantEarning(String name, String count, String money) {
        this.name = name;
        this.count = count;
        this.money = money;
    }
}
