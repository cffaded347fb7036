/*
 * A stand-in for the Umeng sharing and sign-in service, written for this app from its callers
 * (WithdrawActivity, ShareActivity). No platform app is reachable through it: getPlatformInfo
 * (sign-in) calls onStart, then onError with a "not installed" message, on the main thread on
 * the looper's next turn. No authorisation is ever given.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    /** The get-info action code handed to the listener. */
    private static final int ACTION_GET_PROFILE = 2;

    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        handler.post(() -> {
            listener.onStart(platform);
            listener.onError(platform, ACTION_GET_PROFILE, new IllegalStateException(notInstalled(platform)));
        });
    }

    static String notInstalled(SHARE_MEDIA platform) {
        return "no " + platform + " app installed";
    }

    /** No platform app ever returns here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
