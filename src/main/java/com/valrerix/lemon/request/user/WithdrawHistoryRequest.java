/*
 * Holds a page number and a year and month for requesting withdrawal history; the only constructor
 * sets all three.
 */
package com.valrerix.lemon.request.user;

public class WithdrawHistoryRequest {
    public int page;
    public int year;
    public int month;

    public WithdrawHistoryRequest( int page,  int year, int month) {

        this.page = page;
        this.year = year;
        this.month = month;
    }
}
