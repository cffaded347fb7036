// A small replacement of FastLib's ToastUtil, written for this app from its callers.
package com.aries.library.fast.util;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.widget.Toast;

import com.aries.library.fast.FastManager;

/** Shows a short android.widget.Toast on the main thread with the application given to FastManager.init. */
public class ToastUtil {

    public static void show(final CharSequence message) {
        final Application app = FastManager.getApplication();
        if (app == null || TextUtils.isEmpty(message)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(app, message, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(app, message, Toast.LENGTH_SHORT).show());
        }
    }

    public static void show(@StringRes int message) {
        Application app = FastManager.getApplication();
        if (app != null) {
            show(app.getString(message));
        }
    }
}
