/*
 * Displays only the activity_scan_charger_result_old layout; the title bar and view setup are left
 * empty, so this screen adds no behavior of its own.
 */
package com.valrerix.lemon.module.scan;

import android.os.Bundle;

import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.ui.view.title.TitleBarView;
import com.valrerix.lemon.R;

public class ScanChargerResultOldActivity extends FastTitleActivity {

    @Override
    public int getContentLayout() {
        return R.layout.activity_scan_charger_result_old;
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }
}
