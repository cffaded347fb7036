/*
 * Shows the about screen's layout with the app's version name under a label.
 */
package com.valrerix.lemon.module.mine;

import android.os.Bundle;
import android.widget.TextView;

import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.ui.view.title.TitleBarView;
import com.blankj.utilcode.util.AppUtils;
import com.valrerix.lemon.R;

/**
 * About us: the app's name and version.
 */
public class AboutUsActivity extends FastTitleActivity {

    @Override
    public int getContentLayout() {
        return R.layout.activity_about_us;
    }

    /**
     * Leaves the title bar as the base activity sets it up.
     */
    @Override
    public void setTitleBar(TitleBarView titleBar) {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        TextView version = findViewById(R.id.tv_about_version);
        // The version name is appended straight after the label string, with nothing put between
        // them.
        version.setText(getString(R.string.current) + AppUtils.getAppVersionName());
    }
}
