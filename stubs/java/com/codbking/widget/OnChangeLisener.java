/*
 * A small replacement of the codbking date-picker library's change listener, written for this
 * app from its caller (WithdrawRecordActivity, which passes null). Called whenever the date moves.
 */
package com.codbking.widget;

import java.util.Date;

public interface OnChangeLisener {
    void onChanged(Date date);
}
