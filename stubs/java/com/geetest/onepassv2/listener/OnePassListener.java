/*
 * A stand-in for the Geetest one-pass sign-in service's listener, written for this app from its
 * caller (GOPGeetestHelper); calls arrive on the main thread.
 */
package com.geetest.onepassv2.listener;

import org.json.JSONObject;

public interface OnePassListener {
    void onTokenSuccess(JSONObject result);

    void onTokenFail(JSONObject result);
}
