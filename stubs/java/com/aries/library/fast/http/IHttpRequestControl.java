// A small replacement of FastLib's IHttpRequestControl, written for this app from its callers.
package com.aries.library.fast.http;

import com.aries.library.fast.widget.StatusManager;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * What one refresh (and paging) screen hands to HttpRequestControl: its list adapter (null on a
 * screen without a list), its status switcher, the page being loaded (0 is the first) and the
 * page size, and a way to report that a page has arrived.
 */
public interface IHttpRequestControl {

    BaseQuickAdapter getRecyclerAdapter();

    StatusManager getStatusManager();

    int getCurrentPage();

    int getPageSize();

    /** The current page has arrived; hasMore is false when no later page should be asked for. */
    void onLoadFinished(boolean hasMore);
}
