// A small replacement of FastLib's BasisFragment, written for this app from its callers.
package com.aries.library.fast.basis;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aries.library.fast.delegate.UiDelegate;

import org.simple.eventbus.EventBus;

import butterknife.ButterKnife;

/**
 * Base of the fragments. onCreateView inflates getContentLayout, binds it with ButterKnife, then
 * runs beforeInitView, initView, afterInitView, the EventBus registration when isEventBusEnable
 * (undone in onDestroyView), and loadData.
 */
public abstract class BasisFragment extends Fragment {

    /** The host activity. */
    protected Activity mContext;
    /** The view this fragment shows. */
    protected View mRootView;
    private UiDelegate mUiDelegate;

    public abstract int getContentLayout();

    public abstract void initView(Bundle savedInstanceState);

    public void loadData() {
    }

    public void beforeInitView() {
    }

    /** For the bases: runs right after initView and may replace mRootView. */
    protected void afterInitView() {
    }

    public boolean isEventBusEnable() {
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            mContext = (Activity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getContentLayout(), container, false);
        ButterKnife.bind(this, mRootView);
        beforeInitView();
        initView(savedInstanceState);
        afterInitView();
        if (isEventBusEnable()) {
            EventBus.getDefault().register(this);
        }
        loadData();
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        if (isEventBusEnable()) {
            EventBus.getDefault().unregister(this);
        }
        if (mUiDelegate != null) {
            mUiDelegate.hideWaitDialog();
        }
        super.onDestroyView();
    }

    public UiDelegate getUiDelegate() {
        if (mUiDelegate == null) {
            mUiDelegate = new UiDelegate(getActivity());
        }
        return mUiDelegate;
    }
}
