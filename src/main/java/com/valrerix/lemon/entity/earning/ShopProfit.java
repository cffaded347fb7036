/*
 * Four s_profit strings over yesterday, day, month and all; each Data row has sid, title, integer
 * count, profit and both pictrue and picture strings.
 */
package com.valrerix.lemon.entity.earning;

import java.util.List;

public class ShopProfit {

    public String s_profit_yesterday;
    public String s_profit_day;
    public String s_profit_month;
    public String s_profit_all;
    public List<Data> data;

    public class Data {

        public String pictrue;
        public String profit;
        public String sid;
        public int count;
        public String title;
        public String picture;

    }
}
