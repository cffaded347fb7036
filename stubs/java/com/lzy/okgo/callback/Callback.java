// A small replacement of OkGo's Callback (com.lzy.okgo), written for this app from its callers.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * onStart runs on the calling thread before the body is built, convertResponse on the HTTP worker
 * thread, and onSuccess/onError then onFinish on the main thread.
 */
public interface Callback<T> {

    void onStart(Request<T, ? extends Request> request);

    T convertResponse(okhttp3.Response response) throws Throwable;

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();
}
