/*
 * Rating values: average as a double, integer max and min, and stars kept as text.
 */
package com.valrerix.lemon.entity;

import java.io.Serializable;

public class RatingEntity implements Serializable {
	public int max;
	public double average;
	public String stars;
	public int min;
}
