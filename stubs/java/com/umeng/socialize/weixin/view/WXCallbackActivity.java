/*
 * A stand-in for the Umeng sign-in service's WeChat callback screen (base of the app's
 * WXEntryActivity): WeChat never calls back through the stand-in, so the screen closes at once
 * if it is ever started.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
