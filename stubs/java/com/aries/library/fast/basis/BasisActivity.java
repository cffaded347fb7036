// A small replacement of FastLib's BasisActivity, written for this app from its callers.
package com.aries.library.fast.basis;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.aries.library.fast.FastManager;
import com.aries.library.fast.delegate.UiDelegate;
import com.aries.library.fast.util.FastStackUtil;

import org.simple.eventbus.EventBus;

import butterknife.ButterKnife;

/**
 * Base of every screen. onCreate runs, in this order: beforeSetContentView, the layout of
 * getContentLayout with ButterKnife binding, beforeInitView (the bases build the title bar and the
 * refresh parts there), initView, afterInitView, the EventBus registration when
 * isEventBusEnable, then loadData once.
 */
public abstract class BasisActivity extends AppCompatActivity {

    protected String TAG = getClass().getSimpleName();
    /** This activity. */
    protected Activity mContext;
    /** The root view of the layout from getContentLayout. */
    protected View mContentView;
    private UiDelegate mUiDelegate;

    public abstract int getContentLayout();

    public abstract void initView(Bundle savedInstanceState);

    /** Called once after initView; screens also call it to reload. */
    public void loadData() {
    }

    public void beforeSetContentView() {
    }

    public void beforeInitView() {
    }

    /** For the bases: runs right after initView. */
    protected void afterInitView() {
    }

    public boolean isEventBusEnable() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (FastManager.getApplication() != getApplication()) {
            FastManager.init(getApplication());
        }
        mContext = this;
        FastStackUtil.getInstance().push(this);
        beforeSetContentView();
        setContentView(getContentLayout());
        mContentView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        ButterKnife.bind(this);
        beforeInitView();
        initView(savedInstanceState);
        afterInitView();
        if (isEventBusEnable()) {
            EventBus.getDefault().register(this);
        }
        loadData();
    }

    public UiDelegate getUiDelegate() {
        if (mUiDelegate == null) {
            mUiDelegate = new UiDelegate(this);
        }
        return mUiDelegate;
    }

    /** Closes every open screen of the app. */
    public void quitApp() {
        FastStackUtil.getInstance().finishAll();
    }

    @Override
    protected void onDestroy() {
        if (mUiDelegate != null) {
            mUiDelegate.hideWaitDialog();
        }
        if (isEventBusEnable()) {
            EventBus.getDefault().unregister(this);
        }
        FastStackUtil.getInstance().pop(this);
        super.onDestroy();
    }
}
