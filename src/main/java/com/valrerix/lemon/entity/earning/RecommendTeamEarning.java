/*
 * Four team_profit strings for all, day, month and yesterday, with Data rows holding long uid,
 * img, name and double produce_profit.
 */
package com.valrerix.lemon.entity.earning;

import java.util.List;

public class RecommendTeamEarning {

    public String team_profit_all;
    public String team_profit_day;
    public String team_profit_month;
    public String team_profit_yesterday;
    public List<Data> data;

    public class Data {

        public long uid;
        public String img;
        public String name;
        public double produce_profit;

    }
}
