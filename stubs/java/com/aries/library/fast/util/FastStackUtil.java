// A small replacement of FastLib's FastStackUtil, written for this app from its callers.
package com.aries.library.fast.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The open activities in start order; BasisActivity adds itself in onCreate and leaves in onDestroy. */
public class FastStackUtil {

    private static final FastStackUtil INSTANCE = new FastStackUtil();

    private final List<Activity> mStack = new ArrayList<>();

    public static FastStackUtil getInstance() {
        return INSTANCE;
    }

    public synchronized void push(Activity activity) {
        mStack.remove(activity);
        mStack.add(activity);
    }

    public synchronized void pop(Activity activity) {
        mStack.remove(activity);
    }

    /** The newest activity that is not finishing (else the newest one), or null when none is open. */
    public synchronized Activity getCurrent() {
        for (int i = mStack.size() - 1; i >= 0; i--) {
            if (!mStack.get(i).isFinishing()) {
                return mStack.get(i);
            }
        }
        return mStack.isEmpty() ? null : mStack.get(mStack.size() - 1);
    }

    /** Finishes every open activity. */
    public void finishAll() {
        List<Activity> all;
        synchronized (this) {
            all = new ArrayList<>(mStack);
        }
        for (int i = all.size() - 1; i >= 0; i--) {
            all.get(i).finish();
        }
    }

    public synchronized void clear() {
        mStack.clear();
    }
}
