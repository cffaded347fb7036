// A small replacement of UIWidget's StatusBarUtil, written for this app from its callers.
package com.aries.ui.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/** Switches the status bar icons between dark (light mode) and light (dark mode), Android 6 and later. */
public class StatusBarUtil {

    public static boolean isSupportStatusBarFontChange() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /** Dark icons on a light status bar. */
    public static boolean setStatusBarLightMode(Activity activity) {
        return setLight(activity, true);
    }

    /** Light icons on a dark status bar. */
    public static boolean setStatusBarDarkMode(Activity activity) {
        return setLight(activity, false);
    }

    private static boolean setLight(Activity activity, boolean light) {
        if (activity == null || !isSupportStatusBarFontChange() || activity.getWindow() == null) {
            return false;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
        return true;
    }
}
