/*
 * A small replacement of the AndroidPicker library's ConvertUtils, written for this app from its
 * callers (DeviceAwardActivity): only toPx is used.
 */
package cn.qqtheme.framework.util;

import android.content.Context;

public class ConvertUtils {

    /** Converts dp to whole pixels on the context's screen. */
    public static int toPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
