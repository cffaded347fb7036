/*
 * Six strings set by the constructor in the order name, time, date, money, level, duration; image
 * is the one field left out, so it stays null until a caller assigns it.
 */
package com.valrerix.lemon.entity.earning;

/**
 * 每日充电收益
 */
public class ChargeEarningDay {
    public String name;
    public String time;
    public String date;
    public String money;
    public String level;
    public String duration;

    public ChargeEarningDay(String name, String time, String date, String money, String level, String duration) {
        this.name = name;
        this.time = time;
        this.date = date;
        this.money = money;
        this.level = level;
        this.duration = duration;
    }

    public String image;

}
