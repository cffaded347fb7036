/*
 * Shows two NoticeListFragment pages in a ViewPager under a QMUITabSegment, one created with type
 * 3 and one with type 2. Tabs and pages are linked by order: the first tab added labels the first
 * fragment added, so both lists must stay in the same order. Selecting or reselecting a tab clears
 * its badge.
 */
package com.valrerix.lemon.module.home;

import android.os.Bundle;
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

public class NoticeActivity extends FastTitleActivity {
    @BindView(R.id.tabSegment)
    QMUITabSegment mTabSegment;
    @BindView(R.id.contentViewPager)
    ViewPager mContentViewPager;
    private MyFragmentPagerAdapter mPagerAdapter;
    private List<Fragment> mFragments = new ArrayList<>();

    @Override
    public void initView(Bundle savedInstanceState) {
        initTabAndPager();
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
    }

    private void initTabAndPager() {
        // The type 3 list is page 0 and sits under the notice_activity tab; the type 2 list is
        // page 1 under notice_error.
        mFragments.add(NoticeListFragment.newInstance(3));
        mFragments.add(NoticeListFragment.newInstance(2));
        mPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mFragments);
        mContentViewPager.setAdapter(mPagerAdapter);
        mContentViewPager.setCurrentItem(0, false);
        // With only two pages, a limit of 2 keeps both fragments created, so switching tabs does
        // not rebuild either list.
        mContentViewPager.setOffscreenPageLimit(2);

        mTabSegment.setHasIndicator(true);
// 在绘制indicator的时候把该值和文字宽度的较小值作为indicator的宽度
        mTabSegment.setIndicatorWidthAdjustContent(true);

        mTabSegment.addTab(new QMUITabSegment.Tab(getString(R.string.notice_activity)));
        mTabSegment.addTab(new QMUITabSegment.Tab(getString(R.string.notice_error)));
        // Normal and selected text share one color, so only the indicator marks the current tab.
        mTabSegment.setDefaultNormalColor(getResources().getColor(R.color.white));
        mTabSegment.setDefaultSelectedColor(getResources().getColor(R.color.white));
        // Passing false keeps the tabs added above rather than taking titles from the pager
        // adapter.
        mTabSegment.setupWithViewPager(mContentViewPager, false);
        mTabSegment.setMode(QMUITabSegment.MODE_FIXED);
        mTabSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                mTabSegment.hideSignCountView(index); // 点击之后消除 badge
            }

            @Override
            public void onTabUnselected(int index) {

            }

            @Override
            public void onTabReselected(int index) {
                mTabSegment.hideSignCountView(index); // 点击之后消除 badge
            }

            @Override
            public void onDoubleTap(int index) {

            }
        });
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_notice;
    }
}
