/*
 * Carries a single integer rate field and nothing else.
 */
package com.valrerix.lemon.entity.merchant;

public class Rate {
    /**
     * rate : 10.00
     */
    public int rate;
}
