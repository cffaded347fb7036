/*
 * Wraps the Geetest OnePass SDK for phone-number verification. A single shared instance asks for
 * READ_PHONE_STATE and initialises the SDK only once that permission is granted. openOnePassV2
 * requests a token for a number, then starts GOPCheckGatewayTask on success or falls back to
 * GOPSendMessageTask on failure. onMsg submits an SMS check through the inner GtmCheckTask.
 * Results reach the caller only through the listener interfaces declared here.
 */
package com.valrerix.lemon.helper;

import android.Manifest;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.aries.library.fast.http.base.Convert;
import com.aries.library.fast.manager.LoggerManager;
import com.geetest.onepassv2.OnePassHelper;
import com.geetest.onepassv2.listener.OnePassListener;
import com.valrerix.lemon.GOPUtils.GOPCheckGatewayTask;
import com.valrerix.lemon.GOPUtils.GOPSendMessageTask;
import com.valrerix.lemon.GOPUtils.HttpUtils;
import com.valrerix.lemon.entity.user.Code;
import com.valrerix.lemon.entity.user.User;

import java.util.Map;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class GOPGeetestHelper {

    private Context mContext;
    /**
     * Created on the first getInstance call and never replaced, so the Context passed on any later
     * call is ignored.
     */
    private static GOPGeetestHelper helper;

    public static GOPGeetestHelper getInstance(Context context) {
        //配置极验
        if (helper == null) {
            helper = new GOPGeetestHelper(context);
        }
        return helper;
    }

    private GOPGeetestHelper(Context context) {
        this.mContext = context;
        // Starts the permission request at once, so creating the instance can bring up a
        // permission prompt.
        initGop();

    }

    private void initGop() {
        // Only onGuarantee acts: if READ_PHONE_STATE is closed or denied, this helper never
        // initialises the OnePass SDK.
        HiPermission.create(mContext).checkSinglePermission(Manifest.permission.READ_PHONE_STATE, new PermissionCallback() {
            @Override
            public void onClose() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onDeny(String permission, int position) {

            }

            @Override
            public void onGuarantee(String permission, int position) {
                OnePassHelper.with().init(mContext);
            }

        });
    }

    public void openOnePass(String phone, boolean isTel, OnGOPGateWayListener listener) {

    }

    /**
     * Which task runs depends only on whether the SDK reports a token; both tasks get the phone,
     * and the gateway task also gets isTel and the listener.
     */
    public void openOnePassV2(String phone, final boolean isTel, final OnGOPListener listener) {
        final String APP_KEY = "YOUR_GEETEST_APP_ID";
        OnePassHelper.with().getToken(phone, APP_KEY, new OnePassListener() {
            @Override
            public void onTokenSuccess(JSONObject jsonObject) {
                LoggerManager.e("onTokenSuccess", jsonObject.toString());
                LoggerManager.e("onTokenSuccess", "开始请求checkgateway");
                // The SDK's token JSON is passed on, and listener.getUrl() becomes the execute
                // argument of the task.
                new GOPCheckGatewayTask(jsonObject, phone, isTel, listener).execute(listener.getUrl());
            }

            @Override
            public void onTokenFail(JSONObject jsonObject) {
                LoggerManager.json("onTokenFail", jsonObject.toString());
                LoggerManager.e("onTokenFail", "开始发短信");
                // A token failure does not call onError here; the flow switches to the SMS path
                // instead.
                new GOPSendMessageTask(phone, listener).execute();
            }
        });
    }

    /**
     * map must carry the keys phone and process_id, which GtmCheckTask reads; the outcome comes
     * back through listener once the task finishes.
     */
    public void onMsg(Map<String, String> map, boolean isTel, OnGOPMsgListener listener) {
        new GtmCheckTask(map, isTel, listener).execute();
    }

    /**
     * Callback for openOnePassV2; getUrl supplies the address passed to GOPCheckGatewayTask.
     */
    public interface OnGOPListener {

        String getUrl();

        void onSendMsg(String phone);

        void onSuccess(String data);

        void onError(String msg);

    }

    public interface OnGOPGateWayListener {

        String getUrl();

        void onSendMs(Map<String, String> phone);

        void onSuccess(String data);

        void onError(String msg);

    }

    public interface OnGOPMsgListener {

        String getUrl();

        void onSuccess(String data);

        void onError(String msg);

    }

    /**
     * An AsyncTask instance can be executed only once, so onMsg builds a new one for every check.
     */
    private class GtmCheckTask extends AsyncTask<String, Void, String> {

        public static final String GOP_CHECK_MSG = "https://onepass.geetest.com/v2.0/check_message";

        private Map<String, String> mapcheck;
        private OnGOPMsgListener msgListener;
        private boolean isTel;

        public GtmCheckTask(Map<String, String> map, boolean isTel, OnGOPMsgListener msgListener) {
            this.mapcheck = map;

            this.isTel = isTel;
            this.msgListener = msgListener;
        }

        @Override
        protected String doInBackground(String... strings) {
            // For a cancelled task AsyncTask calls onCancelled instead of onPostExecute, so no
            // listener callback fires.
            if (isCancelled()) {
                return null;
            }
            JSONObject json = new JSONObject();
            try {
                // A key missing from the map gives null, and JSONObject.put with a null value
                // drops the name, so that field is just absent from the body.
                json.put("message_number", mapcheck.get("phone"));


                json.put("process_id", mapcheck.get("process_id"));


            } catch (JSONException e) {
                // A JSON error is only logged; the request is still sent with whatever fields were
                // set.
                e.printStackTrace();
            }
            return HttpUtils.requestNetwork(GOP_CHECK_MSG, json, null);
        }

        @Override
        protected void onPostExecute(String result) {
            LoggerManager.d("极验短信验证", result);
            // isEmpty also covers a null result from the network helper.
            if (TextUtils.isEmpty(result)) {
                msgListener.onError("验证异常");
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    // Code 0 means success, and isTel picks how data is parsed: as a Code whose
                    // code value is returned, or as a User whose token is returned.
                    if (code == 0) {
                        if (isTel) {
                            Code data = Convert.fromJson(jsonObject.getString("data"), Code.class);
                            if (data != null) {
                                LoggerManager.e("极验短信验证", "成功，code：" + data.code);
                                msgListener.onSuccess(data.code);
                            } else {
                                msgListener.onError("验证异常");
                            }
                        } else {
                            User data = Convert.fromJson(jsonObject.getString("data"), User.class);
                            if (data != null) {
                                LoggerManager.e("极验短信验证", "成功");
                                msgListener.onSuccess(data.token);
                            } else {
                                msgListener.onError("验证异常");
                            }
                        }
                    } else {
                        // For a non-zero code the server's msg is passed through as the error
                        // text.
                        msgListener.onError(jsonObject.getString("msg"));

                    }
                } catch (JSONException e) {
                    // Reached when code, data or msg is missing or the body is not JSON.
                    msgListener.onError("验证异常");
                }
            }
        }
    }
}
