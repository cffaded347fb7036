/*
 * Takes WeChat's payment callback. onCreate and onNewIntent pass each incoming intent to the SDK
 * handler, which calls back onReq or onResp on this object. onResp turns a pay response's error
 * code into one of three results on ConfirmOrderActivity.
 */
package com.valrerix.lemon.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valrerix.lemon.module.shop.ConfirmOrderActivity;
import com.valrerix.lemon.util.Constant;

/**
 * WeChat hands the result of a payment to this screen. It leaves the outcome in
 * ConfirmOrderActivity.wxPayResult, which that screen shows when it resumes, and closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Constant.WX_APP_ID);
        // An intent the SDK does not take brings no callback, so the screen closes here rather
        // than staying open with nothing to do.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the latest intent when WeChat delivers to this screen while
        // it is still running.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of any other type set no result, but the screen still finishes below.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    ConfirmOrderActivity.wxPayResult = ConfirmOrderActivity.wxPaySuccess;
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    ConfirmOrderActivity.wxPayResult = ConfirmOrderActivity.wxPayCancel;
                    break;
                // Any code other than success or user cancel, such as a network or signing error,
                // counts as a failed payment.
                default:
                    ConfirmOrderActivity.wxPayResult = ConfirmOrderActivity.wxPayFail;
                    break;
            }
        }
        finish();
    }
}
