/*
 * A stand-in for the Alipay billing service, written for this app from its caller
 * (ConfirmOrderActivity, which calls payV2 on a worker thread). No payment can be made through
 * it: payV2 always answers unpaid, resultStatus "4000" (payment failed), an empty result and a
 * memo saying why. Only "9000" would count as paid.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "Alipay is not available");
        return result;
    }
}
