/*
 * Declares an empty model with no fields or methods, so nothing parsed into it is kept; its
 * comment's sample shows a data array of sign_type and sign_in pairs, the same shape SignType
 * carries.
 */
package com.valrerix.lemon.entity.home;

/**
 * The sample lists sign_type from 1 to 31, each with sign_in 0.
 */
public class SignItem {

    /**
     * msg : ok
     * data : [{"sign_type":1,"sign_in":0},{"sign_type":2,"sign_in":0},{"sign_type":3,"sign_in":0},{"sign_type":4,"sign_in":0},{"sign_type":5,"sign_in":0},{"sign_type":6,"sign_in":0},{"sign_type":7,"sign_in":0},{"sign_type":8,"sign_in":0},{"sign_type":9,"sign_in":0},{"sign_type":10,"sign_in":0},{"sign_type":11,"sign_in":0},{"sign_type":12,"sign_in":0},{"sign_type":13,"sign_in":0},{"sign_type":14,"sign_in":0},{"sign_type":15,"sign_in":0},{"sign_type":16,"sign_in":0},{"sign_type":17,"sign_in":0},{"sign_type":18,"sign_in":0},{"sign_type":19,"sign_in":0},{"sign_type":20,"sign_in":0},{"sign_type":21,"sign_in":0},{"sign_type":22,"sign_in":0},{"sign_type":23,"sign_in":0},{"sign_type":24,"sign_in":0},{"sign_type":25,"sign_in":0},{"sign_type":26,"sign_in":0},{"sign_type":27,"sign_in":0},{"sign_type":28,"sign_in":0},{"sign_type":29,"sign_in":0},{"sign_type":30,"sign_in":0},{"sign_type":31,"sign_in":0}]
     */
}
