/*
 * Wraps only an integer type code, zero until assigned.
 */
package com.valrerix.lemon.entity.device;

public class DeviceStatus {
      public int type;
}
