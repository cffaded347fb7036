/*
 * Login screen that applies the user's saved language and then hosts a non-swipeable pager of
 * login pages, starting with only the phone page. onRegister and onNoRegister replace every page
 * after the first with one of two page sequences, and the pages move the pager with nextPage and
 * previousPage. The activity also holds a temporary password and a country code that pages read
 * and write through getters and setters. Back presses go to HandleBackUtil first, and the app
 * quits when it returns false.
 */
package com.valrerix.lemon.module.login;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;

import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.ui.util.StatusBarUtil;
import com.aries.ui.view.title.TitleBarView;
import com.valrerix.lemon.R;
import com.valrerix.lemon.util.HandleBackUtil;
import com.valrerix.lemon.util.LanguageConfig;
import com.valrerix.lemon.widget.CanotSlidingViewpager;
import com.valrerix.lemon.widget.MyScroller;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 登陆界面
 *
 */
public class LoginActivity extends FastTitleActivity {

    @BindView(R.id.cv_login)
    CanotSlidingViewpager mCvLogin;//过场动画容器

    /**
     * Shared holder the pages can set and read; nothing in this class uses it.
     */
    private String tempPwd;//临时密码

    public String getTempPwd() {
        return tempPwd;
    }

    public void setTempPwd(String tempPwd) {
        this.tempPwd = tempPwd;
    }

    /**
     * Pages of the registration flow; cleared whenever either flow is rebuilt.
     */
    private List<Fragment> mFragments_Register;//注册的Fragment
    /**
     * Pages of the unregistered flow; cleared whenever either flow is rebuilt.
     */
    private List<Fragment> mFragments_NoRegister;//未注册的Fragment

    private ViewPagerFragmentAdapter mViewPagerFragmentAdapter;// 适配器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The locale is set before super.onCreate, so whatever the base class builds there already
        // sees it.
        String language = LanguageConfig.getUserLanguage(LoginActivity.this);
        Configuration config = getResources().getConfiguration();

        // An empty value keeps the device locale; "zh" maps to Locale.CHINA, and any other code,
        // e.g. "en", becomes a language-only Locale.
        if (!language.isEmpty()) {
            if (language.equals("zh")) {
                config.setLocale(Locale.CHINA);
            } else {
                config.setLocale(new Locale(language));
            }
        }
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        //修改沉浸式布局
        if (StatusBarUtil.isSupportStatusBarFontChange()) {
            StatusBarUtil.setStatusBarLightMode(this);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        //配置登陆菜单
        setCvLogin();
    }
    /**
     * Defaults to "86" until a page calls setCountryCode; FirstPasswordFragment reads it for its
     * SMS request.
     */
    private String countryCode = "86";

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * 设置进入登陆菜单
     */
    private void setCvLogin() {
        // The phone page is always index 0, and the adapter receives this same list object, so
        // later edits to mFragments show up after notifyDataSetChanged.
        mFragments.add(new PhoneFragment());
        mViewPagerFragmentAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), mFragments);
        // Swiping is off, so pages change only through nextPage and previousPage.
        mCvLogin.setScrollble(false);
        mCvLogin.setAdapter(mViewPagerFragmentAdapter);
        // 设置页面切换的滚动时长为1000毫秒
        MyScroller scroller = new MyScroller(this);
        // Page changes animate over 1000 ms.
        scroller.setmDuration(1000);
        scroller.acttchToViewPager(mCvLogin);
    }

    /**
     * The initializer runs at construction, before onCreate, so the list exists when setCvLogin
     * adds to it.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    /**
     * 注册用户时，跟新页面
     */
    public void onRegister() {
        // Created on first use.
        if (mFragments_Register == null) {
            mFragments_Register = new ArrayList<>();
        }
        // Only the phone page stays from an earlier pass through the flow.
        mFragments.subList(1, mFragments.size()).clear();
        mFragments_Register.clear();
        if (mFragments_NoRegister != null) {
            mFragments_NoRegister.clear();
        }
        /** 设置
         *  注册菜单
         */
        mFragments_Register.add(new PasswordFragment()); //新注册
        mFragments_Register.add(new SetPwdFragment()); // 设置密码
        mFragments_Register.add(VerificationFragment.newInstance(true)); // 验证码
        // Inserting at index 1 gives Phone, Password, SetPwd, Verification(true).
        mFragments.addAll(1,mFragments_Register);// 的粘贴到菜单中

        // Together with POSITION_NONE in the adapter, this rebuilds every page so the new sequence
        // appears.
        mViewPagerFragmentAdapter.notifyDataSetChanged();
    }

    /**
     * 用户没有注册的时，更新页面
     */
    public void onNoRegister() {
        if (mFragments_NoRegister == null) {
            mFragments_NoRegister = new ArrayList<>();
        }
        // Only the phone page stays from an earlier pass through the flow.
        mFragments.subList(1, mFragments.size()).clear();
        mFragments_NoRegister.clear();
        if (mFragments_Register != null) {
            mFragments_Register.clear();
        }
        /**
         * 设置
         * 没有从册的菜单
         */
        mFragments_NoRegister.add(new FirstPasswordFragment());
        mFragments_NoRegister.add(VerificationFragment.newInstance(false));
        // Resulting pages: Phone, FirstPassword, Verification(false).
        mFragments.addAll(1,mFragments_NoRegister);

        mViewPagerFragmentAdapter.notifyDataSetChanged();
    }

    /**
     * 过场动画
     */
    public void nextPage() {
        // Smooth-scrolls one page forward using the 1000 ms duration set in setCvLogin.
        mCvLogin.setCurrentItem(mCvLogin.getCurrentItem() + 1, true);
    }

    public void previousPage() {
        mCvLogin.setCurrentItem(mCvLogin.getCurrentItem() - 1, true);
    }

    @Override
    public void setTitleBar(TitleBarView titleBarView) {
        titleBarView.setStatusBarLightMode(false).setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // When HandleBackUtil returns false, the app quits.
        if (!HandleBackUtil.handleBackPress(this)) {
            quitApp();
        }
    }

    /**
     * 适配器
     */
    class ViewPagerFragmentAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> mList;

        public ViewPagerFragmentAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            mList = list;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored fragment instance at that position.
            return mList.get(position);
        }

        @Override
        public int getCount() {
            // A null list yields zero pages.
            return mList != null ? mList.size() : 0;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged;
            // without it, old fragments would stay visible after a flow switch.
            return POSITION_NONE;//通知adapter进行刷新操作
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_login;
    }
}
