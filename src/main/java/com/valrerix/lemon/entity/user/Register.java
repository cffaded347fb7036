/*
 * Same shape as IsRegister: an is_register flag plus phone, Serializable.
 */
package com.valrerix.lemon.entity.user;

import java.io.Serializable;

public class Register implements Serializable {
    /**
     * is_register : 0
     */
    public int is_register;
    public String phone;
}
