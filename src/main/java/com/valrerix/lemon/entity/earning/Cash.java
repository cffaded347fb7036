/*
 * Holds a message and a cash amount, both kept as strings.
 */
package com.valrerix.lemon.entity.earning;

/**
 * 申请结算
 */
public class Cash {

    public String msg;
    public String cash;
}
