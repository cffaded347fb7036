// A small replacement of FastLib's shared request control, written for this app from its callers.
package com.aries.library.fast.http;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts a successful result into the screen described by an IHttpRequestControl: page 0 replaces
 * the list, later pages are appended, and the refresh and load-more indicators stop.
 */
public class HttpRequestControl {

    /** Called instead of showing the empty layout when the first page comes back empty. */
    public interface OnHttpRequestListener {
        void onEmpty(IHttpRequestControl control);
    }

    /** A screen without a list loaded successfully: show its content. */
    public void httpRequestSuccess(IHttpRequestControl control) {
        if (control == null) {
            return;
        }
        control.getStatusManager().showSuccessLayout();
        control.onLoadFinished(false);
    }

    @SuppressWarnings("unchecked")
    public <T> void httpRequestSuccess(IHttpRequestControl control, List<T> list, OnHttpRequestListener listener) {
        if (control == null) {
            return;
        }
        List<T> data = list == null ? new ArrayList<T>() : list;
        int page = control.getCurrentPage();
        BaseQuickAdapter adapter = control.getRecyclerAdapter();
        if (adapter != null) {
            if (page == 0) {
                adapter.setNewData(data);
            } else {
                adapter.addData(data);
            }
        }
        if (page == 0 && data.isEmpty()) {
            if (listener != null) {
                listener.onEmpty(control);
            } else {
                control.getStatusManager().showEmptyLayout();
            }
        } else {
            control.getStatusManager().showSuccessLayout();
        }
        control.onLoadFinished(data.size() >= control.getPageSize());
    }
}
