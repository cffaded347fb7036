/*
 * Pairs a message string with an integer type code.
 */
package com.valrerix.lemon.entity.device;

public class BindStatus {

    public String msg;
    public int type;
}
