/*
 * start packs the URL and the confirm flag into extras, and initView reads them back. It loads the
 * page, shows the page's title in the title bar and shows the agree bar only when confirmation is
 * asked. Agreeing writes the flag to default shared preferences, then picks the next screen from
 * the login state. Both agreeing and declining finish this activity.
 */
package com.valrerix.lemon.module.mine;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.library.fast.util.FastUtil;
import com.aries.ui.view.title.TitleBarView;
import com.valrerix.lemon.R;
import com.valrerix.lemon.constant.UserInfo;
import com.valrerix.lemon.module.home.HomeActivity;
import com.valrerix.lemon.module.login.LoginActivity;

/**
 * Shows a web page. With needConfirm it is the user agreement: agreeing stores TAG_NEED_CONFIRM,
 * which SplashActivity checks, and goes on to home or login as the splash would have; declining
 * closes the page.
 */
public class CommonWebActivity extends FastTitleActivity {

    public static final String URL = "URL";
    public static final String NEED_CONFIRM = "NEED_CONFIRM";

    /**
     * Filled by view binding before initView runs, which uses both fields.
     */
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.agree_ll)
    LinearLayout agree_ll;

    public static void start(Context context, String url, boolean needConfirm) {
        Bundle bundle = new Bundle();
        bundle.putString(URL, url);
        bundle.putBoolean(NEED_CONFIRM, needConfirm);
        FastUtil.startActivity(context, CommonWebActivity.class, bundle);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_common_web;
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The title bar follows each page's title as it loads.
                mTitleBar.setTitleMainText(title);
            }
        });
        webView.loadUrl(getIntent().getStringExtra(URL));

        // Without the extra the agree bar is gone, so an ordinary page shows only the web content.
        agree_ll.setVisibility(getIntent().getBooleanExtra(NEED_CONFIRM, false) ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_web_agree).setOnClickListener(v -> agree());
        findViewById(R.id.tv_web_disagree).setOnClickListener(v -> finish());
    }

    private void agree() {
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("TAG_NEED_CONFIRM", true).apply();
        if (UserInfo.isLogin()) {
            FastUtil.startActivity(mContext, HomeActivity.class);
        } else {
            FastUtil.startActivity(mContext, LoginActivity.class);
        }
        // Closing the agreement page keeps it from staying under the next screen.
        finish();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity so its resources are freed with it.
        webView.destroy();
        super.onDestroy();
    }
}
