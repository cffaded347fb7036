/*
 * OkGo string callback that signs outgoing parameters, unwraps a JSON envelope of code, msg and
 * data, and routes failures to a DataListener. convertResponse either returns the data field or
 * throws. A BusinessException carries a server code into onError, which passes it to the listener
 * along with transport errors. The clock offset taken from each response's Date header is kept
 * statically and used when signing later requests.
 */
package com.valrerix.lemon.http;

import android.util.Log;

import com.aries.library.fast.manager.LoggerManager;
import com.valrerix.lemon.util.SignUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.base.Request;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MyStringCallback extends StringCallback {

    private DataListener mListener;
    private boolean isSign;
    /**
     * Shared by all callbacks, in milliseconds: any response with a Date header updates it, and
     * every signed request reads it.
     */
    public static long deltaBetweenServerAndClientTime;

    public MyStringCallback(DataListener listener) {
        this.mListener = listener;
        isSign = true;
    }

    /**
     * Must be called before the request starts, because signing happens in onStart.
     */
    public void setSign(boolean sign) {
        isSign = sign;
    }

    @Override
    public void onStart(Request<String, ? extends Request> request) {
        super.onStart(request);
        if (isSign) {
            // SignUtils gets the request's parameter map, its URL and the current clock offset.
            SignUtils.sign(request.getParams(), request.getUrl(), deltaBetweenServerAndClientTime);
        }
    }

    @Override
    public String convertResponse(Response response) throws Throwable {
        // The offset is updated before the body is read, so an error response also refreshes it.
        updateDeltaBetweenServerAndClientTime(response);
        String body = super.convertResponse(response);
        final String logTag = "Response:  " + response.request().url().toString();
        LoggerManager.json(logTag, body);
        LoggerManager.d(logTag, body);
        String result;
        try {
            JSONObject jsonObject = new JSONObject(body);
            int code = jsonObject.getInt("code");
            // msg is read even on success, so an envelope without msg fails as a format error.
            String msg = jsonObject.getString("msg");
            if (code == 0) {
                result = jsonObject.getString("data");
            } else {
                // Thrown out of convertResponse, it reaches onError below as the response's
                // exception.
                throw new BusinessException(code, msg);
            }
        } catch (JSONException e) {
            response.close();
            String errorInfo = "convertResponse e=" + e.getMessage();
            Log.d("TAG_LOG", errorInfo);
            // Any JSON problem becomes a generic IllegalStateException, which onError passes on
            // with its message and the HTTP status.
            throw new IllegalStateException("数据格式有误");
        }
        response.close();
        return result;
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<String> response) {
        super.onError(response);
        if (response.getException() != null) {
            if (response.getException() instanceof BusinessException) {
                BusinessException e = (BusinessException) response.getException();
                if (mListener != null) {
                    mListener.onError(e.getCode(), e.getMsg());
                }
            } else {
                if (mListener != null) {
                    // Failures other than business ones report the HTTP status code, not a server
                    // code.
                    mListener.onError(response.code(), response.getException().getMessage());
                }
            }

        }
    }

    private void updateDeltaBetweenServerAndClientTime(Response response) {
        if (response == null) {
            return;
        }
        String date = response.header("Date");
        if (date == null) {
            return;
        }
        if (!date.equals("")) {
            // Locale.ENGLISH lets weekday and month names parse whatever the device language.
            SimpleDateFormat defaultFormat = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss z", Locale.ENGLISH);
            defaultFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            try {
                // The zone written in the header decides the parsed instant, and the raw GMT+8
                // offset of 28,800,000 ms is then added. With a usual GMT header and server and
                // device clocks agreeing, the stored delta is 28,800,000.
                long time = defaultFormat.parse(date).getTime() + TimeZone.getTimeZone("GMT+8").getRawOffset();
                long clientTime = System.currentTimeMillis();
                deltaBetweenServerAndClientTime = time - clientTime;
            } catch (ParseException e) {
                // A header that fails to parse leaves the previous offset in place.
                e.printStackTrace();
            }
        }
    }
}
