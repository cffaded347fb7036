/*
 * Subclasses WXCallbackActivity unchanged, so all behavior comes from that parent.
 */
package com.valrerix.lemon.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {



}
