// Part of the small replacement of utilcode (com.blankj), written for this app: where the app context comes from.
package com.blankj.utilcode.util;

import android.content.Context;

import com.aries.library.fast.FastManager;

/** The application context for the static calls that are given none: FastManager's application. */
final class Utils {

    private Utils() {
    }

    static Context getApp() {
        Context app = FastManager.getApplication();
        if (app == null) {
            throw new IllegalStateException("FastManager.init has not been called");
        }
        return app;
    }
}
