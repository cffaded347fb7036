// A small replacement of FastLib's status layout manager, written for this app from its callers.
package com.aries.library.fast.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Switches a screen's content between its loaded view and a plain empty or error notice shown in
 * its place. The notice sits in a box around the content, so pulling it down still refreshes.
 * Every switch also runs the listener given at construction (the refresh base stops its spinners).
 */
public class StatusManager {

    private static final int SUCCESS = 0;
    private static final int EMPTY = 1;
    private static final int ERROR = 2;

    private final Runnable mOnChange;
    private View mContent;
    private TextView mNotice;
    private int mStatus = SUCCESS;

    public StatusManager(Runnable onChange) {
        mOnChange = onChange;
    }

    /** Puts content into box and adds the notice above it; a switch made before this is applied now. */
    public void attach(FrameLayout box, View content) {
        Context context = box.getContext();
        mContent = content;
        box.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mNotice = new TextView(context);
        mNotice.setGravity(Gravity.CENTER);
        mNotice.setTextColor(Color.GRAY);
        mNotice.setTextSize(15);
        box.addView(mNotice, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        apply();
    }

    public void showSuccessLayout() {
        show(SUCCESS);
    }

    public void showEmptyLayout() {
        show(EMPTY);
    }

    public void showErrorLayout() {
        show(ERROR);
    }

    private void show(int status) {
        mStatus = status;
        apply();
        if (mOnChange != null) {
            mOnChange.run();
        }
    }

    private void apply() {
        if (mContent == null) {
            return;
        }
        mContent.setVisibility(mStatus == SUCCESS ? View.VISIBLE : View.GONE);
        mNotice.setVisibility(mStatus == SUCCESS ? View.GONE : View.VISIBLE);
        boolean zh = "zh".equals(mNotice.getResources().getConfiguration().locale.getLanguage());
        if (mStatus == EMPTY) {
            mNotice.setText(zh ? "暂无数据" : "No data");
        } else if (mStatus == ERROR) {
            mNotice.setText(zh ? "加载失败，下拉重试" : "Failed to load, pull down to retry");
        }
    }
}
