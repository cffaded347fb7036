/*
 * Turns raw numbers and status codes into display text for the UI: distances in meters or
 * kilometers, second counts as day/hour/minute/second text, two-digit padding, order, payment and
 * withdrawal labels read from string resources, and epoch-millisecond timestamps. It also opens
 * the dialer and masks 11-digit runs inside nicknames. Every method is static and keeps no state;
 * the Context only supplies string resources or starts an activity.
 */
package com.valrerix.lemon.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.valrerix.lemon.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NumberUtil {
    private static String formatDistance(double distance) {
        // Converts meters to kilometers with two decimals in the default locale, so 1500 gives
        // "1.50" and some locales use a comma separator.
        return String.format("%.2f", distance / 1000f);
    }

    public static String checkDistance(Context context, double distance) {
        String from;
        // The kilometer form starts at exactly 1000, so 1500 gives "1.50" plus the km label while
        // 999.9 stays in meters.
        if (distance>=1000) {
            from = formatDistance(distance) + context.getString(R.string.distance_km);
        } else {
            // The int cast truncates the fraction, so 999.9 shows as "999" plus the meter label.
            from = (int) distance + context.getString(R.string.distance_meter);
        }
        return from;
    }

    public static void callPhone(Context context, String phoneNumber) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still has to place
        // the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        context.startActivity(intent);
    }

    /**
     * 时间显示转换，根据秒数显示 xx 天 xx 小时 xx 分钟 xx 秒
     */
    public static String secondToTime(Context context, long second) {
        // Peels off the largest unit first and keeps the remainder for the next one, so 90061
        // becomes 1 day, 1 hour, 1 minute and 1 second.
        long days = second / 86400;
        second = second % 86400;

        long hours = second / 3600;
        second = second % 3600;

        long minutes = second / 60;
        second = second % 60;

        // Only leading zero units are dropped; inner zeros stay, so 3605 gives 1 hour, 0 minutes,
        // 5 seconds, and a negative input falls through to the seconds-only branch.
        if (days > 0) {
            return days + context.getResources().getString(R.string.label_day2) + hours + context.getResources().getString(R.string.label_hour) + minutes +
                    context.getResources().getString(R.string.label_minute) + second + context.getResources().getString(R.string.label_second);
        } else if (hours > 0) {
            return hours + context.getResources().getString(R.string.label_hour) + minutes + context.getResources().getString(R.string.label_minute) + second
                    + context.getResources().getString(R.string.label_second);
        } else if (minutes > 0) {
            return minutes + context.getResources().getString(R.string.label_minute) + second + context.getResources().getString(R.string.label_second);
        } else {
            return second + context.getResources().getString(R.string.label_second);

        }
    }

    public static String getDoubleLength(long length) {
        String num = String.valueOf(length);
        // Pads only one-character results: 7 becomes "07", 12 stays "12", and -5 already has two
        // characters so it is left as is.
        if (num.length() < 2) {
            num = "0" + num;
        }
        return num;
    }

    /**
     * 获取订单状态
     * @param status 0-待付款 1-待发货 2-待收货 3-已完成 5-退款成功
     */
    public static String getOrderStatus(Context context, int status) {
        // Codes outside the listed cases, including 4, return an empty string.
        String orderStatus = "";
        switch (status) {
            case 0:
                orderStatus = context.getString(R.string.pending_payment);
                break;
            case 1:
                orderStatus = context.getString(R.string.pending_shipment);
                break;
            case 2:
                orderStatus = context.getString(R.string.shipped);
                break;
            case 3:
                orderStatus = context.getString(R.string.completed);
                break;
            case 5:
                orderStatus = context.getString(R.string.refund_successfully);
                break;
        }

        return orderStatus;
    }

    /**
     * 获取付款类型
     */
    public static String getPayType(Context context, int type) {
        // Only types 1 and 2 have a label; type 1 uses the pay_result_tip resource and any other
        // value yields an empty string.
        String payType = "";
        switch (type) {
            case 1:
                payType = context.getResources().getString(R.string.pay_result_tip);
                break;
            case 2:
                payType = context.getResources().getString(R.string.pay_type_ali);
                break;
        }

        return payType;
    }

    /**
     * 获取提现状态
     * @param status 0-等待 1-成功 2-失败
     */
    public static String getWithdrawStatus(Context mContext, int status) {
        // Status values other than 0, 1 and 2 yield an empty string.
        String sta = "";
        switch (status) {
            case 0:
                sta = mContext.getResources().getString(R.string.label_withdraw_waiting);
                break;
            case 1:
                sta = mContext.getResources().getString(R.string.label_withdraw_success);
                break;
            case 2:
                sta = mContext.getResources().getString(R.string.label_withdraw_fail);
                break;
        }
        return sta;
    }

    public static String getDateToString(long time) {
        Date d = new Date(time);
        // A new formatter is built on each call, because SimpleDateFormat is not thread-safe; it
        // uses the device's default time zone and a 24-hour clock.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sf.format(d);
    }

    /**
     * 检查用户昵称是否包含手机号，包含则将中间四位替换为 ****
     */
    public static String checkNickName(String nickName) {
        String no = nickName;
        // Null or empty nicknames come back unchanged.
        if (TextUtils.isEmpty(no))
            return no;
        // Drops every non-digit after trimming, so digits from separate parts of the nickname are
        // joined into one string, e.g. "a138b00" gives "13800".
        Pattern p = Pattern.compile("[^0-9]");
        Matcher m = p.matcher(no.trim());
        no = m.replaceAll("");

        Log.d("TAG_LOG", "nickName==" + no);
        // Fewer than 11 digits in total means no phone number can be present, so the original
        // nickname is returned.
        if (no.length() < 11) {
            return nickName;
        }

        char[] phone = no.toCharArray();

        String nickNameAfterCheck = nickName;
        // Slides an 11-digit window over the joined digits; windows that run past the end are
        // shorter than 11 and are skipped below.
        for (int i = 0; i < phone.length; i++) {
            StringBuilder builder = new StringBuilder();

            for (int j = 0; j < 11; j++) {
                if ((i + j) < phone.length) {
                    builder.append(phone[i + j]);
                }
            }
            if (builder.length() == 11) {
                String str = builder.toString();
                // Keeps the first three and last four digits, so "13800138000" becomes
                // "138****8000".
                String phoneNumber = str.substring(0, 3) + "****" + str.substring(7, str.length());
                // The match runs against the original nickname, so only windows whose 11 digits
                // sit next to each other there are masked; the pattern is all digits, so
                // replaceAll matches it literally.
                nickNameAfterCheck = nickNameAfterCheck.replaceAll(str, phoneNumber);
            }

        }
        return nickNameAfterCheck;
    }

}
