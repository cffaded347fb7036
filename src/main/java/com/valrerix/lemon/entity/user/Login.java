/*
 * Holds id, name, image, phone number and token, all as strings.
 */
package com.valrerix.lemon.entity.user;

public class Login {
    public String id;
    public String name;
    public String img;
    public String tel;
    public String token;
}
