/*
 * A confirmation screen that shows the phone number passed in the PHONE extra and closes when the
 * close text is tapped.
 */
package com.valrerix.lemon.module.mine;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.ui.view.title.TitleBarView;
import com.valrerix.lemon.R;

public class VerifyPhoneOKActivity extends FastTitleActivity {

    @BindView(R.id.tv_change_ok_phone)
    TextView mTvChangeOkPhone;
    @BindView(R.id.tv_change_phone_ok_close)
    TextView mTvChangePhoneOkClose;
    /**
     * The intent extra key that a caller must set to the phone number to display.
     */
    public static final String PHONE = "PHONE";
    private String phone;


    @Override
    public void initView(Bundle savedInstanceState) {

        phone = getIntent().getStringExtra(PHONE);

        // If the extra is absent, phone is null and the label shows the word null after the
        // prefix.
        mTvChangeOkPhone.setText("当前登录手机号码：" + phone);

        mTvChangePhoneOkClose.setOnClickListener(v -> {
            finish();
        });

    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_verify_phone_ok;
    }
}
