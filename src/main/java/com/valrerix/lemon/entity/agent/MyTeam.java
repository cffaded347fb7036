/*
 * Two integer agent counts plus a list of Data members, each with image, name, city_or_area, uid,
 * count and creation time.
 */
package com.valrerix.lemon.entity.agent;

import java.util.List;

/**
 * 我的团队
 */
public class MyTeam {
	public int oneAgentCount;
	public int twoAgentCount;
	public List<Data> data;
   public class Data{
	   public String img;
	   public String name;
	   public int city_or_area;
	   public int uid;
	   public int count;
	   public String create_time;
   }
}
