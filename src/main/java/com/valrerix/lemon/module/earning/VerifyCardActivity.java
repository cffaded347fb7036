/*
 * Verification-code screen that binds a VerificationCodeView from activity_verify_card and
 * registers a listener for input completion and deletion. Both callbacks are empty and setTitleBar
 * leaves the title bar unchanged, so entering a code has no effect in this class.
 */
package com.valrerix.lemon.module.earning;

import android.os.Bundle;

import butterknife.BindView;

import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.ui.view.title.TitleBarView;
import com.valrerix.lemon.R;
import com.tuo.customview.VerificationCodeView;

/**
 * 类描述：验证码
 */
public class VerifyCardActivity extends FastTitleActivity {

    @BindView(R.id.icv_verify_card)
    VerificationCodeView mIcvVerifyCard;

    @Override
    public void initView(Bundle savedInstanceState) {
        mIcvVerifyCard.setInputCompleteListener(new VerificationCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {

            }

            @Override
            public void deleteContent() {

            }
        });
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_verify_card;
    }
}
