/*
 * Plain holder for an integer code and a message string.
 */
package com.valrerix.lemon.entity;

public class BaseBean {
    public String msg;
    public int code;

}
