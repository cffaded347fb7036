/*
 * Flat record with img, name, tel, two integer ranks, city_or_area and aid.
 */
package com.valrerix.lemon.entity.agent;

/**
 * 代理详情
 */
public class MyRecomender {
      public String img;
      public String name;
      public String tel;
      public int sign_rank;
      public int rec_rank;
      public int city_or_area;
      public String aid;
}
