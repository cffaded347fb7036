package com.valrerix.lemon.entity.earning;

import java.io.Serializable;

/**
 * 设备奖励
 */
public class DeviceAward implements Serializable {

}
