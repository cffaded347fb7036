package com.valrerix.lemon.GOPUtils;

import com.aries.library.fast.manager.LoggerManager;
import com.lzy.okgo.OkGo;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Blocking POST for the one-pass tasks; call it off the main thread.
 */
public class HttpUtils {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Posts jsonBody as JSON when it is given, otherwise params as a form. Returns the response
     * body, or null when the request fails or the server answers with an HTTP error.
     */
    public static String requestNetwork(String url, JSONObject jsonBody, Map<String, Object> params) {
        RequestBody body;
        if (jsonBody != null) {
            body = RequestBody.create(JSON, jsonBody.toString());
        } else {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    form.add(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
            body = form.build();
        }
        try {
            Request request = new Request.Builder().url(url).post(body).build();
            try (Response response = OkGo.getInstance().getOkHttpClient().newCall(request).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    return null;
                }
                return response.body().string();
            }
        } catch (Exception e) {
            LoggerManager.e("HttpUtils", url + " " + e);
            return null;
        }
    }
}
