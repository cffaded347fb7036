/*
 * Wraps one code value as a String, keeping any leading zeros.
 */
package com.valrerix.lemon.entity.user;

public class Code {
    /**
     * code : 623465
     */
    public String code;
}
