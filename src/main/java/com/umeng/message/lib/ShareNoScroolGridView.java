/*
 * A GridView that measures itself tall enough for all of its rows instead of a scrollable
 * viewport; the three constructors only forward to GridView.
 */
package com.umeng.message.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class ShareNoScroolGridView extends GridView {
    public ShareNoScroolGridView(Context context) {
        super(context);
    }

    public ShareNoScroolGridView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ShareNoScroolGridView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    // Measure height with AT_MOST and the largest size so every row is laid out without scrolling.
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps the mode in the top two bits, so the size must fit in 30 bits;
        // Integer.MAX_VALUE >> 2 gives 536870911, the largest size that leaves the mode untouched.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
    }
}
