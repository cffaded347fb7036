/*
 * Hosts two ChargeRecordFragment pages in a ViewPager and links them to a QMUITabSegment. initTab
 * builds the pages first, type 2 then type 1. It then adds two tabs in the same order, renting
 * then completed, and binds the tab bar to the pager so tab index and page index match.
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

public class ChargeTabActivity extends FastTitleActivity {

    @BindView(R.id.tabSegment)
    QMUITabSegment mTabSegment;
    @BindView(R.id.contentViewPager)
    ViewPager mContentViewPager;
    private MyFragmentPagerAdapter mPagerAdapter;
    private List<Fragment> mFragments = new ArrayList<>();

    @Override
    public int getContentLayout() {
        return R.layout.activity_charge_tab;
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTab();
    }

    private void initTab() {
//0 所有记录 1已完成订单 2进行中订单
        mFragments.add(ChargeRecordFragment.newInstance(2));
        // The list order sets the page order and must match the order of the tabs added below.
        mFragments.add(ChargeRecordFragment.newInstance(1));
        mPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mFragments);
        mContentViewPager.setAdapter(mPagerAdapter);

        mContentViewPager.setCurrentItem(0, false);
        // A limit of 2 keeps both pages' fragments alive, so switching tabs does not recreate
        // them.
        mContentViewPager.setOffscreenPageLimit(2);

        // tab
        //setting
        mTabSegment.setHasIndicator(true);
        mTabSegment.setIndicatorWidthAdjustContent(true);
        //添加两个Tab
        mTabSegment.addTab(new QMUITabSegment.Tab(getString(R.string.renting)));
        mTabSegment.addTab(new QMUITabSegment.Tab(getString(R.string.completed)));
        // Normal and selected text use the same colour, so only the indicator marks the current
        // tab.
        mTabSegment.setDefaultNormalColor(getResources().getColor(R.color.white));
        mTabSegment.setDefaultSelectedColor(getResources().getColor(R.color.white));
        // The false flag keeps the two tabs added above instead of taking titles from the pager
        // adapter.
        mTabSegment.setupWithViewPager(mContentViewPager, false);
        mTabSegment.setMode(QMUITabSegment.MODE_FIXED);
        mTabSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            // Selecting or reselecting a tab hides its badge count.
            @Override
            public void onTabSelected(int index) {
                //隐藏角标
                mTabSegment.hideSignCountView(index);
            }

            @Override
            public void onTabUnselected(int index) {

            }

            @Override
            public void onTabReselected(int index) {
                //重复选中tab
                mTabSegment.hideSignCountView(index);
            }

            @Override
            public void onDoubleTap(int index) {

            }
        });
    }
}
