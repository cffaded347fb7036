/*
 * Extends the MyEarning layout with yesterday figures and a recommend_ group: five prefixes (none,
 * s_, recommend_, up_, upup_) each have yesterday, day, month and all strings, giving twenty, plus
 * to_cash, freeze and two reward_ values.
 */
package com.valrerix.lemon.entity.earning;

/**
 * 我的主页面
 */
public class MyEarningNew {

    public String to_cash;
    /**
     * The only non-string field, so an absent value reads as 0 rather than null.
     */
    public int freeze;
    public String profit_day;
    public String profit_yesterday;
    public String profit_all;
    public String profit_month;
    public String s_profit_yesterday;
    public String s_profit_day;
    public String s_profit_month;
    public String s_profit_all;
    public String recommend_profit_yesterday;
    public String recommend_profit_day;
    public String recommend_profit_month;
    public String recommend_profit_all;
    public String up_profit_yesterday;
    public String up_profit_day;
    public String up_profit_month;
    public String up_profit_all;
    public String upup_profit_yesterday;
    public String upup_profit_day;
    public String upup_profit_month;
    public String upup_profit_all;
    public String reward_up;
    public String reward_upup;

}
