/*
 * Flat device record: profits, price, deposit and status arrive as strings, while device_hole,
 * rate, can_borrow, lock_free and sid are integers, and battery lists Charger items.
 */
package com.valrerix.lemon.entity.device;

import java.util.List;

/**
 * 设备信息
 */
public class DeviceDetail {

    public int device_hole;
    public String sname;
    public String day_profit;
    public String total_profit;
    public String month_profit;
    public String stel;
    public String clientip;
    public int rate;
    public String status;
    public String deposit;
    public int can_borrow;
    public String price;
    public int lock_free;
    public String remark;
    public String cabinet_id;
    public int sid;
    public List<Charger> battery;

}
