package com.umeng.message.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * Width measurement is passed through unchanged; only the height spec is replaced.
 */
public class ShareNoScroolGridView extends GridView {
    public ShareNoScroolGridView(Context context) {
        super(context);
    }

    public ShareNoScroolGridView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ShareNoScroolGridView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    // Measure height with AT_MOST and the largest size so every row is laid out without scrolling.
    @Override
    public void onMeasure(int i, int i2) {
        // 536870911 is Integer.MAX_VALUE >> 2, which fits the spec's size bits; Integer.MIN_VALUE
        // equals MeasureSpec.AT_MOST.
        super.onMeasure(i, View.MeasureSpec.makeMeasureSpec(536870911, Integer.MIN_VALUE));
    }
}
