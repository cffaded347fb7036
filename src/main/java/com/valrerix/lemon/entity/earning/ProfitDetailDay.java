/*
 * Strings for cabinet, trade number, times, title, picture and amount, with profit as double.
 */
package com.valrerix.lemon.entity.earning;

/**
 * 每日利润详情
 */
public class ProfitDetailDay {
	public String cabinet_id;
	public String time_end;
	public String out_trade_no;
	public String create_time;
	public String title;
	public String picture;
	public double profit;
	public String amount;
}
