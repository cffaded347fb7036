// A small replacement of FastLib's FastManager, written for this app from its callers.
package com.aries.library.fast;

import android.app.Application;

import com.aries.library.fast.http.HttpRequestControl;
import com.aries.library.fast.util.FastStackUtil;

/**
 * Holds the application context used by ToastUtil, SizeUtil and the other helpers, and the shared
 * request control that list screens hand their results to.
 */
public class FastManager {

    private static volatile FastManager sInstance;
    private static Application sApplication;

    private final HttpRequestControl mHttpRequestControl = new HttpRequestControl();

    /** Sets the application; a different application (a new process or test) starts a fresh activity stack. */
    public static void init(Application application) {
        if (sApplication != null && sApplication != application) {
            FastStackUtil.getInstance().clear();
        }
        sApplication = application;
        getInstance();
    }

    public static FastManager getInstance() {
        if (sInstance == null) {
            synchronized (FastManager.class) {
                if (sInstance == null) {
                    sInstance = new FastManager();
                }
            }
        }
        return sInstance;
    }

    /** The application given to init, or null before it. */
    public static Application getApplication() {
        return sApplication;
    }

    public HttpRequestControl getHttpRequestControl() {
        return mHttpRequestControl;
    }
}
