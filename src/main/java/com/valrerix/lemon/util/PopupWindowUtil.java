/*
 * Shows a PopupWindow below an anchor view, optionally shifted by x and y offsets; the
 * two-argument form passes zero offsets.
 */
package com.valrerix.lemon.util;

import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

public class PopupWindowUtil {
    public static void showAsDropDown(PopupWindow pw, View anchor) {
        showAsDropDown(pw, anchor, 0, 0);
    }

    public static void showAsDropDown(PopupWindow pw, View anchor, int xOff, int yOff) {
        // Android 7.0 positions drop-downs incorrectly, so place the window at an absolute location there
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            // Computes the point from screen coordinates: anchor at (40, 200) with height 50 and
            // zero offsets places the window at (40, 250).
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            pw.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + xOff, location[1] + anchor.getHeight() + yOff);
        } else {
            pw.showAsDropDown(anchor, xOff, yOff);
        }
    }
}
