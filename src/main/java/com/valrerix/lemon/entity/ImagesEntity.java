/*
 * Small, large and medium image strings, serializable so SubjectsEntity can be serialized whole.
 */
package com.valrerix.lemon.entity;

import java.io.Serializable;

public class ImagesEntity implements Serializable {
	public String small;
	public String large;
	public String medium;
}
