/*
 * Holds app-wide constants and a global signed flag, and turns a numeric level into a localized
 * label read from string resources. Both lookups use the passed Context only for its resources.
 */
package com.valrerix.lemon.util;

import android.content.Context;

import com.valrerix.lemon.R;

public class Constant {
    /**
     * Being static and mutable, this flag is shared across the whole process and starts false on
     * each launch.
     */
    public static boolean signed = false;

    public final static String WX_APP_ID = "YOUR_WX_APP_ID";//微信appid

    public final static String TAG_LOG = "TAG_LOG";
    /**
     * 级别汉字获取
     *
     * @param level
     * @return
     */
    public static String getLevel(Context context, int level) {
        // Levels 0 through 4 each map to their own string; any other value, including negatives,
        // falls through to label_level_default.
        switch (level) {
            case 0:
                return context.getResources().getString(R.string.label_level_0);
            case 1:
                return context.getResources().getString(R.string.label_level_1);
            case 2:
                return context.getResources().getString(R.string.label_level_2);
            case 3:
                return context.getResources().getString(R.string.label_level_3);
            case 4:
                return context.getResources().getString(R.string.label_level_4);
        }
        return context.getResources().getString(R.string.label_level_default);
    }

    /**
     * 级别汉字获取
     *
     * @param level
     * @return
     */
    public static String getLevel2(Context context, int level) {
        // Uses the same 0 to 4 mapping as getLevel but reads the label_level_X0 strings, with the
        // same default for any other value.
        switch (level) {
            case 0:
                return context.getResources().getString(R.string.label_level_00);
            case 1:
                return context.getResources().getString(R.string.label_level_10);
            case 2:
                return context.getResources().getString(R.string.label_level_20);
            case 3:
                return context.getResources().getString(R.string.label_level_30);
            case 4:
                return context.getResources().getString(R.string.label_level_40);
        }
        return context.getResources().getString(R.string.label_level_default);
    }
}
