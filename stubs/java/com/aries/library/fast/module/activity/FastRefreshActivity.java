// A small replacement of FastLib's FastRefreshActivity, written for this app from its callers.
package com.aries.library.fast.module.activity;

import com.aries.library.fast.delegate.RefreshLoadDelegate;
import com.aries.library.fast.http.IHttpRequestControl;
import com.aries.library.fast.widget.StatusManager;

/**
 * A title screen whose whole layout sits in a pull-to-refresh container; a pull calls loadData().
 * mStatusManager swaps the layout for an empty or error notice; showSuccessLayout (or the shared
 * request control) brings it back and stops the spinner.
 */
public abstract class FastRefreshActivity extends FastTitleActivity {

    protected StatusManager mStatusManager;
    private RefreshLoadDelegate mRefreshDelegate;

    @Override
    public void beforeInitView() {
        super.beforeInitView();
        mRefreshDelegate = new RefreshLoadDelegate(page -> loadData(), null, false);
        mStatusManager = mRefreshDelegate.getStatusManager();
        mRefreshDelegate.attachContent(mContentView);
    }

    public IHttpRequestControl getIHttpRequestControl() {
        return mRefreshDelegate;
    }
}
