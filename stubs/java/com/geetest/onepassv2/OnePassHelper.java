/*
 * A stand-in for the Geetest one-pass sign-in service, written for this app from its callers
 * (GOPGeetestHelper, SetPwdFragment). It never hands out a token: getToken reports onTokenFail
 * on the main thread, on the looper's next turn, with {"code": -1, "msg": ..., "phone": ...};
 * cancel() drops a report not yet delivered.
 */
package com.geetest.onepassv2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.geetest.onepassv2.listener.OnePassListener;

import org.json.JSONException;
import org.json.JSONObject;

public class OnePassHelper {

    private static final OnePassHelper INSTANCE = new OnePassHelper();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static OnePassHelper with() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public void getToken(String phone, String appId, final OnePassListener listener) {
        final JSONObject result = new JSONObject();
        try {
            result.put("code", -1);
            result.put("msg", "one-pass sign-in is not available");
            result.put("phone", phone);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        handler.post(() -> listener.onTokenFail(result));
    }

    public void cancel() {
        handler.removeCallbacksAndMessages(null);
    }
}
