/*
 * Groups a phone number, country code, password and a string-to-string map; toString renders all
 * four fields, quoting the strings and printing the map through its own toString.
 */
package com.valrerix.lemon.entity;

import java.util.Map;

public class Geetest {
    public String phone;
    public String countryCode;
    public String pwd;
    public Map<String,String> mapcheck;
    @Override
    public String toString() {
        return "Geetest{"
                + "phone='" + phone + '\''
                + ", countryCode='" + countryCode + '\''
                + ", pwd='" + pwd + '\''
                + ", mapcheck=" + mapcheck
                + '}';
    }
}
