/*
 * Holds small, large and medium image strings in a serializable value.
 */
package com.valrerix.lemon.entity;

import java.io.Serializable;

public class AvatarsEntity implements Serializable {
	public String small;
	public String large;
	public String medium;
}
