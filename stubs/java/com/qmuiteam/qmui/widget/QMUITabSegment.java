// A small replacement of QMUI's QMUITabSegment (com.qmuiteam.qmui), written for this app from its callers.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of equal-width tabs kept in step with a ViewPager both ways: tapping a tab moves the
 * pager, paging selects the tab. The selected tab takes the selected colour (and icon) and, with
 * an indicator, a line under it.
 */
public class QMUITabSegment extends LinearLayout {

    public static final int MODE_FIXED = 1;
    public static final int ICON_POSITION_TOP = 1;

    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private final Paint indicatorPaint = new Paint();
    private int normalColor = Color.GRAY;
    private int selectedColor = Color.BLUE;
    private boolean hasIndicator = true;
    private boolean indicatorWidthAdjustContent = true;
    private int selectedIndex = -1;
    private ViewPager viewPager;

    public QMUITabSegment(Context context) {
        this(context, null);
    }

    public QMUITabSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
    }

    public void addTab(Tab tab) {
        final int index = tabs.size();
        tabs.add(tab);
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setText(tab.text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setOnClickListener(v -> {
            if (viewPager != null && viewPager.getCurrentItem() != index) {
                viewPager.setCurrentItem(index);
            } else {
                select(index);
            }
        });
        addView(view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        tab.view = view;
        if (selectedIndex < 0) {
            selectedIndex = 0;
        }
        refresh();
    }

    public void setHasIndicator(boolean hasIndicator) {
        this.hasIndicator = hasIndicator;
        invalidate();
    }

    public void setIndicatorWidthAdjustContent(boolean adjustContent) {
        this.indicatorWidthAdjustContent = adjustContent;
        invalidate();
    }

    public void setDefaultNormalColor(int color) {
        normalColor = color;
        refresh();
    }

    public void setDefaultSelectedColor(int color) {
        selectedColor = color;
        refresh();
    }

    /** Icons always sit above the text. */
    public void setDefaultTabIconPosition(int position) {
    }

    /** Tabs always share the width equally. */
    public void setMode(int mode) {
    }

    public void setupWithViewPager(ViewPager pager, boolean useAdapterTitle) {
        viewPager = pager;
        if (useAdapterTitle && pager.getAdapter() != null) {
            tabs.clear();
            removeAllViews();
            selectedIndex = -1;
            for (int i = 0; i < pager.getAdapter().getCount(); i++) {
                addTab(new Tab(pager.getAdapter().getPageTitle(i)));
            }
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(pager.getCurrentItem());
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    /** No tab shows a count badge, so there is none to hide. */
    public void hideSignCountView(int index) {
    }

    private void select(int index) {
        if (index < 0 || index >= tabs.size()) {
            return;
        }
        int previous = selectedIndex;
        selectedIndex = index;
        refresh();
        for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
            if (previous == index) {
                listener.onTabReselected(index);
            } else {
                if (previous >= 0) {
                    listener.onTabUnselected(previous);
                }
                listener.onTabSelected(index);
            }
        }
    }

    private void refresh() {
        for (int i = 0; i < tabs.size(); i++) {
            Tab tab = tabs.get(i);
            boolean selected = i == selectedIndex;
            tab.view.setTextColor(selected ? selectedColor : normalColor);
            Drawable icon = selected && tab.selectedIcon != null ? tab.selectedIcon : tab.normalIcon;
            if (icon != null && icon.getBounds().isEmpty()) {
                icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
            }
            tab.view.setCompoundDrawables(null, icon, null, null);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasIndicator || selectedIndex < 0 || selectedIndex >= tabs.size()) {
            return;
        }
        TextView view = tabs.get(selectedIndex).view;
        float left = view.getLeft();
        float right = view.getRight();
        if (indicatorWidthAdjustContent) {
            float textWidth = view.getPaint().measureText(String.valueOf(view.getText()));
            float center = (left + right) / 2;
            left = center - textWidth / 2;
            right = center + textWidth / 2;
        }
        float height = 2 * getResources().getDisplayMetrics().density;
        indicatorPaint.setColor(selectedColor);
        canvas.drawRect(left, getHeight() - height, right, getHeight(), indicatorPaint);
    }

    public static class Tab {
        private final CharSequence text;
        private final Drawable normalIcon;
        private final Drawable selectedIcon;
        private TextView view;

        public Tab(CharSequence text) {
            this(null, null, text, false);
        }

        /**
         * dynamicChangeIconColor is ignored here, so icons are never tinted. In QMUI, passing true
         * tints the icon with the normal or selected colour.
         */
        public Tab(Drawable normalIcon, Drawable selectedIcon, CharSequence text, boolean dynamicChangeIconColor) {
            this.normalIcon = normalIcon;
            this.selectedIcon = selectedIcon;
            this.text = text;
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int index);

        void onTabUnselected(int index);

        void onTabReselected(int index);

        /**
         * This stub never calls onDoubleTap, unlike QMUI, which calls it when a tab is tapped
         * twice in quick succession.
         */
        void onDoubleTap(int index);
    }
}
