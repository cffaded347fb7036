/*
 * Holds one customer-service contact: numeric id, display name and phone.
 */
package com.valrerix.lemon.entity.home;

public class CustomerPhone {

    /**
     * id : 7
     * name : 人工客服1
     */

    public int id;
    public String name;
    public String phone;
}
