/*
 * Same three size strings as AvatarsEntity, used by DirectorsEntity.avatars.
 */
package com.valrerix.lemon.entity;

import java.io.Serializable;

public class AvatarsEntityX implements Serializable {
	public String small;
	public String large;
	public String medium;
}
