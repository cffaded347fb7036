// A small replacement of FastLib's refresh and paging support, written for this app from its callers.
package com.aries.library.fast.delegate;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.aries.library.fast.http.IHttpRequestControl;
import com.aries.library.fast.widget.StatusManager;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * The refresh and paging machinery shared by FastRefreshActivity, FastRefreshLoadActivity and
 * FastRefreshLoadFragment. It wraps the screen's content (or its list) in a SwipeRefreshLayout and
 * a StatusManager box; pulling asks for page 0, reaching the end of the list (its last row comes on
 * screen) asks for the page after the last one that arrived, until a page comes back shorter than
 * the page size. Pages count from 0.
 */
public class RefreshLoadDelegate implements IHttpRequestControl {

    /** Loads one page; page 0 is the first. */
    public interface PageLoader {
        void loadPage(int page);
    }

    private static final int PAGE_SIZE = 10;

    private final PageLoader mLoader;
    private final BaseQuickAdapter mAdapter;
    private final boolean mLoadMoreEnable;
    private final StatusManager mStatusManager = new StatusManager(this::stopLoading);
    private SwipeRefreshLayout mRefreshLayout;
    private int mCurrentPage;
    private int mLoadedPage = -1;
    private boolean mLoadingMore;
    private boolean mNoMore;

    public RefreshLoadDelegate(PageLoader loader, BaseQuickAdapter adapter, boolean loadMoreEnable) {
        mLoader = loader;
        mAdapter = adapter;
        mLoadMoreEnable = loadMoreEnable;
    }

    /**
     * Finds the list in root: the first RecyclerView (depth first, in layout order) that has no
     * adapter yet, so a list the screen set up itself is skipped. Gives it a vertical
     * LinearLayoutManager when it has none, the adapter and the load-more listener, and wraps it.
     * Returns the root to use (the wrapper when the list was the root).
     */
    public View attachList(View root) {
        final RecyclerView list = findList(root);
        if (list == null) {
            throw new IllegalStateException("a refresh list screen needs a RecyclerView without adapter in its layout");
        }
        if (list.getLayoutManager() == null) {
            list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        }
        list.setAdapter(mAdapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
        list.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                if (list.getChildAdapterPosition(view) == mAdapter.getItemCount() - 1) {
                    list.post(RefreshLoadDelegate.this::loadMore);
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
        View wrapper = wrap(list);
        return list == root ? wrapper : root;
    }

    /** Wraps the whole content (a screen without list); returns the wrapper. */
    public View attachContent(View content) {
        return wrap(content);
    }

    /** Back to the first page: shows the refresh spinner and asks for page 0. */
    public void refresh() {
        mCurrentPage = 0;
        mLoadedPage = -1;
        mNoMore = false;
        mLoadingMore = false;
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(true);
        }
        mLoader.loadPage(0);
    }

    private void loadMore() {
        if (!mLoadMoreEnable || mLoadingMore || mNoMore || mLoadedPage < 0
                || (mRefreshLayout != null && mRefreshLayout.isRefreshing())) {
            return;
        }
        mLoadingMore = true;
        mCurrentPage = mLoadedPage + 1;
        mLoader.loadPage(mCurrentPage);
    }

    private void stopLoading() {
        mLoadingMore = false;
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    private View wrap(final View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        ViewGroup.LayoutParams params = target.getLayoutParams();
        int index = parent == null ? -1 : parent.indexOfChild(target);
        if (parent != null) {
            parent.removeViewAt(index);
        }
        FrameLayout box = new FrameLayout(target.getContext());
        mStatusManager.attach(box, target);
        mRefreshLayout = new SwipeRefreshLayout(target.getContext());
        mRefreshLayout.addView(box, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mRefreshLayout.setOnChildScrollUpCallback((refreshLayout, child) -> canScrollUp(target));
        mRefreshLayout.setOnRefreshListener(this::refresh);
        if (parent != null) {
            if (params != null) {
                parent.addView(mRefreshLayout, index, params);
            } else {
                parent.addView(mRefreshLayout, index);
            }
        } else if (params != null) {
            mRefreshLayout.setLayoutParams(params);
        }
        return mRefreshLayout;
    }

    private static boolean canScrollUp(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScrollUp(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() == null) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public BaseQuickAdapter getRecyclerAdapter() {
        return mAdapter;
    }

    @Override
    public StatusManager getStatusManager() {
        return mStatusManager;
    }

    @Override
    public int getCurrentPage() {
        return mCurrentPage;
    }

    @Override
    public int getPageSize() {
        return PAGE_SIZE;
    }

    @Override
    public void onLoadFinished(boolean hasMore) {
        mLoadedPage = mCurrentPage;
        mNoMore = !hasMore;
        stopLoading();
    }
}
