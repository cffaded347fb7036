/*
 * Supplies activity_message as the content layout to its FastTitleActivity base; the title bar and
 * view setup hooks add nothing further.
 */
package com.valrerix.lemon.module.home;

import android.os.Bundle;

import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.ui.view.title.TitleBarView;
import com.valrerix.lemon.R;

public class MessageActivity extends FastTitleActivity {

    @Override
    public int getContentLayout() {
        return R.layout.activity_message;
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {


    }
}
