/*
 * Fifteen earning figures, all strings: names join a prefix (none, s_, up_, upup_) with day, month
 * or all, plus to_cash and the two reward_ values.
 */
package com.valrerix.lemon.entity.earning;

/**
 * 我的主页面
 */
public class MyEarning {

    public String to_cash;
    public String profit_day;
    public String profit_all;
    public String reward_upup;
    public String upup_profit_day;
    public String profit_month;
    public String up_profit_month;
    public String upup_profit_all;
    public String s_profit_month;
    public String s_profit_all;
    public String reward_up;
    public String s_profit_day;
    public String up_profit_day;
    public String up_profit_all;
    public String upup_profit_month;

}
