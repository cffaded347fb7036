/*
 * Image, name and double total_profit, plus Data rows of month text, integer day and profit
 * string.
 */
package com.valrerix.lemon.entity.earning;

import java.util.List;

/**
 * 利润详情
 */
public class ProfitDetail {
	public String img;
	public String name;
	public double total_profit;
	public List<Data> data;
	public class Data{
		public String month;
		public int day;
		public String profit;

	}
}
