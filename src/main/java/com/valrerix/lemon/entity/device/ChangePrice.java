/*
 * Carries a single price, kept as a string rather than a number.
 */
package com.valrerix.lemon.entity.device;

/**
 * 调价
 */
public class ChangePrice {

	public String price;

}
