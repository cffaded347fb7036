/*
 * Serializable element of DeviceDetail.battery: integer type, batteryid string and integer lockid.
 */
package com.valrerix.lemon.entity.device;

import java.io.Serializable;

public class Charger implements Serializable {
	public int type;
	public String batteryid;
	public int lockid;
}
