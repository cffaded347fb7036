/*
 * Pairs a sign_type number with its sign_in value.
 */
package com.valrerix.lemon.entity.user;

public class SignType {
    public int sign_type;
    public int sign_in;
}
