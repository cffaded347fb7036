// A small replacement of FastLib's FastTitleActivity, written for this app from its callers.
package com.aries.library.fast.module.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.aries.library.fast.basis.BasisActivity;
import com.aries.ui.view.title.TitleBarView;

/**
 * A screen with a title bar: the TitleBarView in its layout, or else a new one put above the
 * layout. In beforeInitView the bar gets the activity's label as title and setTitleBar is called
 * with it; mTitleBar holds it from then on.
 */
public abstract class FastTitleActivity extends BasisActivity {

    protected TitleBarView mTitleBar;

    public abstract void setTitleBar(TitleBarView titleBar);

    @Override
    public void beforeInitView() {
        super.beforeInitView();
        mTitleBar = findTitleBar(mContentView);
        if (mTitleBar == null) {
            mTitleBar = new TitleBarView(this);
            ViewGroup content = findViewById(android.R.id.content);
            LinearLayout column = new LinearLayout(this);
            column.setOrientation(LinearLayout.VERTICAL);
            column.addView(mTitleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (mContentView != null) {
                content.removeView(mContentView);
                column.addView(mContentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            }
            content.addView(column, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mTitleBar.setTitleMainText(getTitle());
        setTitleBar(mTitleBar);
    }

    private static TitleBarView findTitleBar(View view) {
        if (view instanceof TitleBarView) {
            return (TitleBarView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TitleBarView found = findTitleBar(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
