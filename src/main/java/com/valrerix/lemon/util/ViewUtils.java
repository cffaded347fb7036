package com.valrerix.lemon.util;

import android.content.Context;

public class ViewUtils {

    /**
     * Converts sp to px with the screen's font scale, rounded.
     */
    public static int sp2px(Context context, float spValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }
}
