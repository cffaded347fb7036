// A small replacement of FastLib's FastRefreshLoadActivity, written for this app from its callers.
package com.aries.library.fast.module.activity;

import com.aries.library.fast.delegate.RefreshLoadDelegate;
import com.aries.library.fast.http.IHttpRequestControl;
import com.aries.library.fast.widget.StatusManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * A title screen showing a paged list. getAdapter is called in beforeInitView (before
 * initView); after initView the adapter goes to the first RecyclerView of the layout that has no
 * adapter yet, which is wrapped in a pull-to-refresh container. Pages count from 0: loadData(0)
 * on start, pull, loadData() and refrshNew(); loadData(n + 1) when the list is scrolled to its end
 * and isLoadMoreEnable. Results go through FastManager's request control with
 * getIHttpRequestControl().
 */
public abstract class FastRefreshLoadActivity<T> extends FastTitleActivity {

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
        mRefreshDelegate.attachList(mContentView);
    }

    /** Reloads from the first page. */
    @Override
    public void loadData() {
        mRefreshDelegate.refresh();
    }

    /** Back to the first page and reload, replacing the list. */
    public void refrshNew() {
        mRefreshDelegate.refresh();
    }

    public IHttpRequestControl getIHttpRequestControl() {
        return mRefreshDelegate;
    }
}
