/*
 * Hosts two swipeable pages under a QMUITabSegment: MyTeamFragment at index 0 and
 * MyRecommenderFragment at index 1. initView builds the fragment list and wraps it in
 * MyFragmentPagerAdapter on the support fragment manager. It then adds tabs with matching titles
 * in the same order and links the segment to the pager. Selecting or reselecting a tab hides that
 * tab's sign-count badge.
 */
package com.valrerix.lemon.module.team;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.ui.view.title.TitleBarView;
import com.valrerix.lemon.R;
import com.valrerix.lemon.apshare.MyFragmentPagerAdapter;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import java.util.ArrayList;
import java.util.List;

public class MyTeamActivity extends FastTitleActivity {


    @BindView(R.id.tabSegment)
    QMUITabSegment mTabSegment;
    @BindView(R.id.contentViewPager)
    ViewPager mContentViewPager;
    /**
     * The order in this list must match the order of the tabs added below, because tab index i
     * selects pager page i.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private MyFragmentPagerAdapter mPagerAdapter;

    @Override
    public void setTitleBar(TitleBarView titleBar) {

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_my_team;
    }

    @Override
    public void initView(@Nullable Bundle state) {
        initTabAndPager();

    }

    /**
     * Runs from initView, after the bound views are set, and builds the two fragments once for
     * that call.
     */
    private void initTabAndPager(){
        mFragments.add(new MyTeamFragment());
        mFragments.add(new MyRecommenderFragment());
        mPagerAdapter =  new MyFragmentPagerAdapter(getSupportFragmentManager(),mFragments);

        mContentViewPager.setAdapter(mPagerAdapter);
        mContentViewPager.setCurrentItem(0, false);
        // A limit of 2 is at least the page count minus one, so both fragments stay attached while
        // the user swipes between them.
        mContentViewPager.setOffscreenPageLimit(2);
        mTabSegment.setHasIndicator(true);
        mTabSegment.setIndicatorWidthAdjustContent(true);
        mTabSegment.addTab(new QMUITabSegment.Tab(getString(R.string.team_team_title)));
        mTabSegment.addTab(new QMUITabSegment.Tab(getString(R.string.team_recommend_title)));
        // Normal and selected colors are both white, so the indicator alone marks the selected
        // tab.
        mTabSegment.setDefaultNormalColor(getResources().getColor(R.color.white));
        mTabSegment.setDefaultSelectedColor(getResources().getColor(R.color.white));

        // Passing false keeps the two tabs added above rather than taking tab titles from the
        // pager adapter.
        mTabSegment.setupWithViewPager(mContentViewPager, false);
        // Fixed mode shares the segment's width between the two tabs.
        mTabSegment.setMode(QMUITabSegment.MODE_FIXED);
        mTabSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                mTabSegment.hideSignCountView(index);
            }

            @Override
            public void onTabUnselected(int index) {
            }

            @Override
            public void onTabReselected(int index) {
                mTabSegment.hideSignCountView(index);
            }

            @Override
            public void onDoubleTap(int index) {
            }
        });

    }
}
