/*
 * Eight string totals, plain and recommend_ each for yesterday, day, month and all, plus Data rows
 * with long uid, name, img and double profit_all and team_profit_all.
 */
package com.valrerix.lemon.entity.earning;

import java.util.List;

public class RecommendEarningNew {

    public String profit_yesterday;
    public String profit_day;
    public String profit_month;
    public String profit_all;
    public String recommend_profit_yesterday;
    public String recommend_profit_day;
    public String recommend_profit_month;
    public String recommend_profit_all;
    public List<Data> data;

    public class Data {

        public long uid;
        public double team_profit_all;
        public String name;
        public double profit_all;
        public String img;

    }
}
