/*
 * Describes one merchant device point with status, borrow flags and profit strings, and turns the
 * numeric status into localized text through a Context's string resources.
 */
package com.valrerix.lemon.entity.merchant;

import android.content.Context;

import com.valrerix.lemon.R;

import java.io.Serializable;

/**
 * 商户----设备----设备点位
 */
public class MerchantDevice implements Serializable{
    /*判断是否选择*/
    public boolean isSelect;
    /*场地编号*/
    public String cabinet_id;
    /*场地形状*/
    public int device_hole;
    /*设备状态 (0,损坏 1,正常 2,脱机 3,空仓)*/
    public int status;
    /*租借是否需要要密码 1保存密码 0不需要*/
    public int lock_free;
    /*当前时间*/
    public long create_time;
    /*所得分润*/
    public String  total_profit;
    /*日收益*/
    public String  day_profit;
    /*月收益*/
    public String month_profit;
    /*租借金额*/
    public String price;
    /*可借 (0,无 1,有)*/
    public int can_borrow;

    public String remark;

    /**
     * Maps status to a label: 0 damaged, 1 normal, 2 not connected; 3 and any unknown value, such
     * as -1, fall through to the empty label.
     */
    public String getStatusMsg(Context context) {
        switch (status) {
            case 0:
                return context.getString(R.string.status_damage);
            case 1:
                return context.getString(R.string.status_normal);
            case 2:
                return context.getString(R.string.status_no_connect);
            case 3:
            default:
                return context.getString(R.string.status_empty);
        }
    }

    /**
     * Unlike getStatusMsg, statuses 2 and 3 and any other value share the not-connected toast;
     * only 0 and 1 get their own text.
     */
    public String getToastMsg(Context context) {
        switch (status) {
            case 0:
                return context.getString(R.string.toast_msg_device_damage);
            case 1:
                return context.getString(R.string.toast_msg_device_normal);
            case 2:
            case 3:
            default:
                return context.getString(R.string.toast_msg_device_no_connect);
        }
    }
}
