/*
 * One member's image, name, integer city_or_area and creation time as text.
 */
package com.valrerix.lemon.entity.agent;

public class OtherTeam {
	public String img;
	public String name;
	public int city_or_area;
	public String create_time;
}
