// A small replacement of FastLib's SizeUtil, written for this app from its callers.
package com.aries.library.fast.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.aries.library.fast.FastManager;

/** dp/px conversion with the application's display density (the system's before FastManager.init). */
public class SizeUtil {

    public static int dp2px(float dp) {
        return (int) (dp * metrics().density + 0.5f);
    }

    public static float px2dp(float px) {
        return px / metrics().density;
    }

    private static DisplayMetrics metrics() {
        return FastManager.getApplication() != null
                ? FastManager.getApplication().getResources().getDisplayMetrics()
                : Resources.getSystem().getDisplayMetrics();
    }
}
