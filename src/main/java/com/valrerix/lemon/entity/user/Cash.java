/*
 * Holds cash and total profit as strings plus an integer freeze value.
 */
package com.valrerix.lemon.entity.user;

public class Cash {
    /**
     * cash : 1635.60
     * freeze : 99
     * profit_all: "0.10"
     */
    public String cash;
    public String profit_all;
    public int freeze;
}
