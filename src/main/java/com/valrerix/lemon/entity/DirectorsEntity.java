/*
 * One director entry with name, id, alt and AvatarsEntityX images; SubjectsEntity.getDirectors
 * joins the names.
 */
package com.valrerix.lemon.entity;

import java.io.Serializable;

public class DirectorsEntity implements Serializable {
	public AvatarsEntityX avatars;
	public String name;
	public String alt;
	public String id;
}
