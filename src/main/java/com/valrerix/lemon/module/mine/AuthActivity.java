/*
 * Fills the certification screen from the stored user info: the name, the phone, and a certified
 * or not-certified status.
 */
package com.valrerix.lemon.module.mine;

import android.os.Bundle;
import android.widget.TextView;

import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.ui.view.title.TitleBarView;
import com.valrerix.lemon.R;
import com.valrerix.lemon.constant.UserInfo;

/**
 * Real-name certification: shows whether the user is certified, as the user info last stored it.
 */
public class AuthActivity extends FastTitleActivity {

    @Override
    public int getContentLayout() {
        return R.layout.activity_auth;
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_auth_name)).setText(UserInfo.getName());
        ((TextView) findViewById(R.id.tv_auth_phone)).setText(UserInfo.getPhone());
        String certificate = UserInfo.getCertificate();
        // Only a non-empty certificate other than "0" counts as certified. null, "" and "0" show
        // not certified, while "1" shows certified.
        boolean certified = certificate != null && !certificate.isEmpty() && !"0".equals(certificate);
        ((TextView) findViewById(R.id.tv_auth_status)).setText(certified ? R.string.auth_certified : R.string.auth_not_certified);
    }
}
