// A small replacement of FastLib's FastRefreshLoadFragment, written for this app from its callers.
package com.aries.library.fast.module.fragment;

import com.aries.library.fast.basis.BasisFragment;
import com.aries.library.fast.delegate.RefreshLoadDelegate;
import com.aries.library.fast.http.IHttpRequestControl;
import com.aries.library.fast.widget.StatusManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * A fragment showing a paged list, as FastRefreshLoadActivity: the adapter is made before
 * initView, attached after it to the first RecyclerView without adapter, pages count from 0.
 */
public abstract class FastRefreshLoadFragment<T> extends BasisFragment {

    protected StatusManager mStatusManager;
    private RefreshLoadDelegate mRefreshDelegate;

    public abstract BaseQuickAdapter<T, BaseViewHolder> getAdapter();

    public abstract void loadData(int page);

    public boolean isLoadMoreEnable() {
        return true;
    }

    @Override
    public void beforeInitView() {
        super.beforeInitView();
        mRefreshDelegate = new RefreshLoadDelegate(this::loadData, getAdapter(), isLoadMoreEnable());
        mStatusManager = mRefreshDelegate.getStatusManager();
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
        mRootView = mRefreshDelegate.attachList(mRootView);
    }

    /** Reloads from the first page. */
    @Override
    public void loadData() {
        mRefreshDelegate.refresh();
    }

    public IHttpRequestControl getIHttpRequestControl() {
        return mRefreshDelegate;
    }
}
