/*
 * Time and money strings set by the two-argument constructor; no no-argument constructor is
 * declared.
 */
package com.valrerix.lemon.entity.earning;

/**
 * 充电收益
 */
public class ChargeEarning {
    public String time;
    public String money;

    public ChargeEarning(String time, String money) {
        this.time = time;
        this.money = money;
    }
}
