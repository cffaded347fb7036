/*
 * Holds one sign-in ranking row: id, name, image path, profit string, sign-in count and rank.
 */
package com.valrerix.lemon.entity.user;

public class SignRank {

    /**
     * id : 13
     * img : upload/image/20190912/1568281939505331.png
     * profit : 3.90
     * sign_in : 2
     * rank : 3
     */
    public int id;
    public String name;
    public String img;
    public String profit;
    public int sign_in;
    public int rank;
}
