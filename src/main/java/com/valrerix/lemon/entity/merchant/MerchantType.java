/*
 * Pairs a merchant type's numeric id with its display title.
 */
package com.valrerix.lemon.entity.merchant;

public class MerchantType {
    /**
     * id : 1
     * title : 酒店
     */
    public int id;
    public String title;
}
