// A small replacement of OkGo's Request (com.lzy.okgo), written for this app from its callers.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;

/** A request being built; R is the concrete request type so the setters chain. */
public abstract class Request<T, R extends Request> {

    protected String url;
    protected Object tag;
    protected HttpParams params = new HttpParams();

    public Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, int value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, long value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, double value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public HttpParams getParams() {
        return params;
    }

    public String getUrl() {
        return url;
    }

    /** The okhttp request for the current url and params. */
    protected abstract okhttp3.Request generateRequest();

    /** Sends the request asynchronously; see Callback for which thread runs what. */
    public void execute(final Callback<T> callback) {
        callback.onStart(this);
        final Handler delivery = new Handler(Looper.getMainLooper());
        okhttp3.Request request;
        try {
            request = generateRequest();
        } catch (final RuntimeException e) {
            // A malformed url: reported like a failed request.
            delivery.post(() -> finish(callback, Response.<T>error(null, e)));
            return;
        }
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) {
                    return;
                }
                delivery.post(() -> finish(callback, Response.<T>error(null, e)));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response rawResponse) {
                Response<T> response;
                try {
                    // Every HTTP status, including 404 and 5xx, goes through convertResponse and
                    // reaches onSuccess here, unlike OkGo, which reports those codes as a network
                    // error to onError without converting the body.
                    response = Response.success(callback.convertResponse(rawResponse), rawResponse);
                } catch (Throwable t) {
                    response = Response.error(rawResponse, t);
                } finally {
                    rawResponse.close();
                }
                if (call.isCanceled()) {
                    return;
                }
                final Response<T> result = response;
                delivery.post(() -> finish(callback, result));
            }
        });
    }

    private static <T> void finish(Callback<T> callback, Response<T> response) {
        try {
            if (response.getException() == null) {
                callback.onSuccess(response);
            } else {
                callback.onError(response);
            }
        } finally {
            callback.onFinish();
        }
    }
}
