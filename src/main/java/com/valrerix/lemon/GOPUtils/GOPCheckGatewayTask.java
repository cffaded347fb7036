/*
 * Asks a gateway endpoint whether verification can skip SMS, posting the stored JSON body to the
 * URL given as the first execute argument and reading the reply on the main thread. A reply with
 * code 0 gives the listener either a Code's code (when isTel) or a User's token. An empty reply, a
 * parse failure, a null result or a nonzero code falls back to sending an SMS to the phone through
 * GOPSendMessageTask.
 */
package com.valrerix.lemon.GOPUtils;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.aries.library.fast.http.base.Convert;
import com.aries.library.fast.manager.LoggerManager;
import com.aries.library.fast.util.GsonUtils;
import com.valrerix.lemon.entity.user.Code;
import com.valrerix.lemon.entity.user.User;
import com.valrerix.lemon.helper.GOPGeetestHelper;

import java.util.Map;

import org.json.JSONObject;

/**
 * 是否发送短信的网络校验
 */
public class GOPCheckGatewayTask extends AsyncTask<String, Void, String> {

    private boolean isTel;
    private String phone;
    private GOPGeetestHelper.OnGOPListener listener;
    private JSONObject jsonObject;
    private GOPSendMessageTask sendMessageTask;

    public GOPCheckGatewayTask(JSONObject jsonObject, String phone, boolean isTel, GOPGeetestHelper.OnGOPListener listener) {
        this.jsonObject = jsonObject;
        this.phone = phone;
        this.isTel = isTel;
        this.listener = listener;
    }

    @Override
    protected String doInBackground(String... params) {
        // Skips the network call if the task was cancelled before it ran.
        if (isCancelled()) return null;
        LoggerManager.e("GOPCheckGatewayTask-doInBackground", params[0]);
        // The JSON body goes through its string form into a map so it can be passed to
        // HttpUtils.requestNetwork.
        Map<String, Object> map = GsonUtils.GsonToMaps(jsonObject.toString());
        return HttpUtils.requestNetwork(params[0], null, map);
    }

    @Override
    protected void onPostExecute(String response) {
        LoggerManager.e("GOPCheckGatewayTask-onPostExecute", "CheckGateway 请求结束");
        if (isCancelled()) return;

        // TextUtils.isEmpty covers both a null and an empty reply, so a failed request goes
        // straight to SMS.
        if (TextUtils.isEmpty(response)) {
            sendMsg();
        } else {
            LoggerManager.e("GOPCheckGatewayTask-onPostExecute", "CheckGateway 请求成功" + response);
            try {
                JSONObject object = new JSONObject(response);
                if (object.getInt("code") == 0) {
                    // isTel decides how "data" is read: as a Code holding a code, or otherwise as
                    // a User holding a token.
                    if (isTel) {
                        Code code = Convert.fromJson(object.getString("data"), Code.class);
                        if (code != null) {
                            LoggerManager.e("极验网关验证", "成功，code：" + code.code);
                            listener.onSuccess(code.code);
                        } else {
                            listener.onError("验证异常");
                            sendMsg();
                        }
                    } else {
                        User user = Convert.fromJson(object.getString("data"), User.class);
                        if (user != null) {
                            LoggerManager.e("极验网关验证", "成功，token：" + user.token);
                            listener.onSuccess(user.token);
                        } else {
                            listener.onError("验证异常");
                            sendMsg();
                        }
                    }
                } else {
                    // A nonzero code reports the server's msg and then still starts the SMS
                    // fallback.
                    listener.onError(object.getString("msg"));
                    sendMsg();
                }
            } catch (Exception e) {
                sendMsg();
            }
        }
    }

    /**
     * A new GOPSendMessageTask is built on each call because an AsyncTask instance can execute
     * only once.
     */
    private void sendMsg() {
        LoggerManager.e("GOPCheckGatewayTask-onPostExecute", "CheckGateway 校验异常");
        LoggerManager.e("GOPCheckGatewayTask-onPostExecute", "CheckGateway 开始发短信");
        sendMessageTask = new GOPSendMessageTask(phone, listener);
        sendMessageTask.execute();
    }
}
