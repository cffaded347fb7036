/*
 * Holds a user account record: token, ids, phone, name, cash and deposit strings, time fields,
 * sign type, image path, password and status code.
 */
package com.valrerix.lemon.entity.user;

public class User {

    /**
     * id : 7
     * cash : 0.00
     * deposit : 0.00
     * certificate : 0
     * create_time : 2019-09-06 10:35:14
     * update_time : 1568167255
     * sign_type : 1
     * sid : 0
     * img : upload/image/20190820/1566279120229171.png
     * out_time : null
     * code : 1
     */

    public String token;
    public int id;
    public String tel;
    public String name;
    public String cash;
    public String deposit;
    public String certificate;
    public String create_time;
    /**
     * update_time is numeric while create_time stays a formatted date string, as in the sample.
     */
    public long update_time;
    public int sign_type;
    public int sid;
    public int aid;
    public String img;
    public String out_time;
    public String pwd;
    public int code;
    public int city_or_area;
}
