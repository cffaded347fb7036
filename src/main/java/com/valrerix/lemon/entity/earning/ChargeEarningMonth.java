/*
 * Same shape as ChargeEarning: time and money strings set by its constructor.
 */
package com.valrerix.lemon.entity.earning;

/**
 * 充电收益
 */
public class ChargeEarningMonth {
    public String time;
    public String money;

    public ChargeEarningMonth(String time, String money) {
        this.time = time;
        this.money = money;
    }


}
