/*
 * Watches a RecyclerView's scrolling and, once the first visible row passes index 10, shows a
 * floating button that smooth-scrolls the list back to position 0. The button is built lazily on
 * the first qualifying scroll event and added to the list's parent; later events only toggle its
 * visibility.
 */
package com.valrerix.lemon.helper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.aries.library.fast.util.FastUtil;
import com.aries.library.fast.util.SizeUtil;
import com.valrerix.lemon.R;

/**
 * Adds a back-to-top button over a RecyclerView, in the list's parent. The button only appears when
 * the layout manager is a LinearLayoutManager.
 */
public class BackToTopHelper {
    private Context mContext;
    private RecyclerView mRecyclerView;
    private FloatingActionButton mFloatingActionButton;

    /**
     * The list needs a ViewGroup parent by its first scroll, since the button is added there then,
     * not here.
     */
    public void init(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mContext = recyclerView.getContext();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    int first = linearManager.findFirstVisibleItemPosition();
                    // Shown only beyond ten rows: a first position of 11 shows it, 10 or less
                    // hides it. GridLayoutManager extends LinearLayoutManager, so grids qualify
                    // too.
                    setBackToTop(first > 10);
                }
            }
        });
    }

    /**
     * Builds the button once and reuses it afterwards; even a first call asking to hide still
     * creates and adds it before setting it to GONE.
     */
    private void setBackToTop(boolean isShow) {
        if (mFloatingActionButton == null) {
            mFloatingActionButton = new FloatingActionButton(mContext);
            mFloatingActionButton.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
            mFloatingActionButton.setCompatElevation(10);
            mFloatingActionButton.setUseCompatPadding(true);
            mFloatingActionButton.setImageDrawable(FastUtil.getTintDrawable(mContext.getResources().getDrawable(R.drawable.ic_top), mContext.getResources().getColor(R.color.colorTitleText)));
            mFloatingActionButton.setRippleColor(mContext.getResources().getColor(R.color.colorWhitePressed));
            // The alignment rules and margins take effect only if the parent is a RelativeLayout;
            // the 6dp margins keep the button off the bottom-right corner.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp.rightMargin =  SizeUtil.dp2px(6f);
            lp.bottomMargin =  SizeUtil.dp2px(6f);
            ((ViewGroup) mRecyclerView.getParent()).addView(mFloatingActionButton, lp);
            mFloatingActionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mRecyclerView.smoothScrollToPosition(0);
                }
            });
        }
        // GONE rather than INVISIBLE, so a hidden button takes no layout space.
        mFloatingActionButton.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
}
