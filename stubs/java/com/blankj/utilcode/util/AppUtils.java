// A small replacement of utilcode's AppUtils (com.blankj), written for this app from its callers.
package com.blankj.utilcode.util;

import android.content.Context;
import android.content.pm.PackageManager;

public final class AppUtils {

    private AppUtils() {
    }

    /** This app's versionName from its package info; "" when it is unknown. */
    public static String getAppVersionName() {
        Context context = Utils.getApp();
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
