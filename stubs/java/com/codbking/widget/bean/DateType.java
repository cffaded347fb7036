/*
 * A small replacement of the codbking date-picker library's DateType, written for this app from
 * its caller (WithdrawRecordActivity): only the year-month-day type is used.
 */
package com.codbking.widget.bean;

public enum DateType {
    /** Year, month and day. */
    TYPE_YMD
}
