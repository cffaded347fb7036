/*
 * Groups phone, cabinet_id and name as three plain strings.
 */
package com.valrerix.lemon.entity.device;

/**
 * 设备授权
 */
public class DeviceAuth {
    public String phone;
    public String cabinet_id;
    public String name;
}
