/*
 * Carries an integer is_register flag and a phone number; Serializable.
 */
package com.valrerix.lemon.entity.user;

import java.io.Serializable;

public class IsRegister implements Serializable {
    /**
     * is_register : 0
     */

    public int is_register;
    public String phone;
}
