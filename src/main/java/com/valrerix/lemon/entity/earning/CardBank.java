/*
 * Pairs a bankname string with its banktype string.
 */
package com.valrerix.lemon.entity.earning;

/**
 * 银行卡
 */
public class CardBank {
      public String bankname;
      public String banktype;
}
