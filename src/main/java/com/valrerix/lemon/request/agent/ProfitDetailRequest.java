/*
 * Carries a profit-detail query by year, month and, optionally, day, plus a type and a user id.
 * Both constructors copy that id into sid as well as uid, so the two fields always start equal.
 */
package com.valrerix.lemon.request.agent;

/**
 * 代理商查询
 */
public class ProfitDetailRequest {
    public int year;
    public int month;
    public int type;
    public long uid;
    public long sid;
    public int day;



    /**
     * day is not assigned here and stays at its default of 0.
     */
    public ProfitDetailRequest(int year, int month,  long uid,int type) {
        this.year = year;
        this.month = month;
        this.uid = uid;
        this.sid = uid;
        this.type = type;
    }

    public ProfitDetailRequest(int year, int month, int day, long uid, int type) {
        this.year = year;
        this.month = month;
        this.uid = uid;
        this.type = type;
        this.day = day;
        this.sid = uid;
    }
}
