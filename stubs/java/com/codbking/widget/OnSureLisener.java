/*
 * A small replacement of the codbking date-picker library's confirm listener, written for this
 * app from its caller (WithdrawRecordActivity, which passes null). Called with the chosen date.
 */
package com.codbking.widget;

import java.util.Date;

public interface OnSureLisener {
    void onSure(Date date);
}
