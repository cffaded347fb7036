/*
 * Cabinet id, remark and long create_time, plus an isSelect flag defaulting to false.
 */
package com.valrerix.lemon.entity.device;

public class CabinetList {
     public String cabinet_id;
     public String remark;
     public long create_time;
     public boolean isSelect;

}
