/*
 * Handles the daily sign-in screen. On load it asks the server for the sign-in status, and if the
 * user is not signed in, it signs them in automatically. It then checks the status again to show
 * the day count. The signed field limits the automatic sign-in to one attempt per activity
 * instance, and Constant.signed mirrors the latest known status for other code. Below that, a
 * three-tab segment drives a ViewPager of SignListFragment pages of types 0, 1 and 2, each showing
 * a ranking list.
 */
package com.valrerix.lemon.module.home;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.ui.view.title.TitleBarView;
import com.valrerix.lemon.R;
import com.valrerix.lemon.apshare.MyFragmentPagerAdapter;
import com.valrerix.lemon.entity.user.SignType;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.repository.UserRepository;
import com.valrerix.lemon.util.Constant;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe:签到页面
 */
public class SignInActivity extends FastTitleActivity {
    @BindView(R.id.contentViewPager)
    ViewPager mContentViewPager;
    @BindView(R.id.tabSegment)
    QMUITabSegment mTabSegment;
    private List<Fragment> mFragments = new ArrayList<>();
    private MyFragmentPagerAdapter mPagerAdapter;
    @BindView(R.id.tv_signed)
    TextView tv_signed;
    @BindView(R.id.tv_sign_days)
    TextView tv_sign_days;
    /**
     * Set just before the sign-in request is sent and never reset, so there is at most one signIn
     * call per activity. This holds even if the status check keeps failing or keeps reporting
     * unsigned.
     */
    private boolean signed = false;
    @Override
    public void initView(Bundle savedInstanceState) {
        initTabAndPager();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_sign_in;
    }

    @Override
    public void setTitleBar(TitleBarView titleBarView) {
        // A transparent title bar lets the layout behind it show through.
        titleBarView.setBackgroundResource(R.color.transparent);
    }

    @Override
    public void loadData() {
        // Starts the cycle: status check, then sign-in if needed, then a second status check.
        getSignInStatus();
    }
    private void getSignInStatus(){
        UserRepository.getInstance().getSignInStatus(this, new DataListener<SignType>() {
            @Override
            public void onSuccess(SignType signType) {
                try{
                    // sign_type 1 counts as signed. The day text is the count followed by the
                    // label_day2 string, for example 5 and that label.
                    if (signType.sign_type==1){
                        Constant.signed = true;
                        tv_signed.setVisibility(View.VISIBLE);
                        tv_sign_days.setVisibility(View.VISIBLE);
                        tv_sign_days.setText(signType.sign_in+getResources().getString(R.string.label_day2));
                    }else {
                        Constant.signed =false;
                        // Without this check, a status check made after a successful signIn that
                        // still reports unsigned would sign in again, and the two requests would
                        // repeat without end.
                        if (!signed){
                            signIn();
                        }
                    }
                }catch (Exception e){}

            }

            @Override
            public void onError(int errno, String msg) {
                // A failed status check also triggers the single sign-in attempt.
                if (!signed){
                    signIn();
                }
            }
        });
    }
    private void signIn(){
        // Set before the request so that status callbacks arriving while this sign-in is pending
        // cannot start a second one.
        signed = true;
        // Only onSuccess is handled here; on failure the listener's default onError runs, and this
        // screen changes nothing.
        UserRepository.getInstance().signIn(this, new DataListener<Object>() {
            @Override
            public void onSuccess(Object o) {
                try {
                    Constant.signed = true;
                    Toast.makeText(SignInActivity.this, getResources().getString(R.string.label_day_signed), Toast.LENGTH_SHORT).show();
                    tv_signed.setVisibility(View.VISIBLE);
                    // Checks the status again to show the day count. Because signed is already
                    // true, this check cannot lead to another signIn.
                    getSignInStatus();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Fragment order must match the tab order below: page 0 is the sign-in ranking, page 1 the
     * recommendation ranking and page 2 the recharge ranking, matching the endpoints chosen in
     * SignListFragment by type.
     */
    private void initTabAndPager() {
        mFragments.add(SignListFragment.newInstance(0));
        mFragments.add(SignListFragment.newInstance(1));
        mFragments.add(SignListFragment.newInstance(2));
        mPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mFragments);
        mContentViewPager.setAdapter(mPagerAdapter);
        mContentViewPager.setCurrentItem(0, false);
        // With three pages and a limit of 3, every page stays in memory once it is created,
        // instead of being destroyed when the user swipes away.
        mContentViewPager.setOffscreenPageLimit(3);
        mTabSegment.setHasIndicator(false);
        QMUITabSegment.Tab earning = new QMUITabSegment.Tab(ContextCompat.getDrawable(this, R.drawable.icon_user_earnning_normal), ContextCompat.getDrawable(this, R.drawable.icon_user_earnning_press), getString(R.string.sign_sign_list), false);
        QMUITabSegment.Tab shopping = new QMUITabSegment.Tab(ContextCompat.getDrawable(this, R.drawable.icon_user_shopping_normal), ContextCompat.getDrawable(this, R.drawable.icon_user_shopping_press), getString(R.string.sign_sign_recommend), false);
        QMUITabSegment.Tab device = new QMUITabSegment.Tab(ContextCompat.getDrawable(this, R.drawable.icon_user_device_normal), ContextCompat.getDrawable(this, R.drawable.icon_user_device_press), getString(R.string.sign_sign_charge), false);

        mTabSegment.addTab(earning);
        mTabSegment.addTab(shopping);
        mTabSegment.addTab(device);
        mTabSegment.setDefaultNormalColor(getResources().getColor(R.color.qmui_config_color_gray_5));
        mTabSegment.setDefaultSelectedColor(getResources().getColor(R.color.theme_orange));
        mTabSegment.setDefaultTabIconPosition(QMUITabSegment.ICON_POSITION_TOP);
        // Passing false means the pager adapter's page titles are not used, so the three tabs
        // added above keep their icons and labels.
        mTabSegment.setupWithViewPager(mContentViewPager, false);
        mTabSegment.setMode(QMUITabSegment.MODE_FIXED);
        mTabSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                // Selecting or reselecting a tab hides that tab's badge count.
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
