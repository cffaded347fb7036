/*
 * Wraps a single phone number string.
 */
package com.valrerix.lemon.entity.user;

public class Phone {
    /**
     * msg : ok
     */
    public String phone;
}
