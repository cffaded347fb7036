/*
 * Integer cid plus banktype, account_bank and account_no strings.
 */
package com.valrerix.lemon.entity.earning;

public class Card {
     public int cid;
     public String banktype;
     public String account_bank;
     public String account_no;
}
