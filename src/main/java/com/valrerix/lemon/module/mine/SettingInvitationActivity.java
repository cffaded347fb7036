/*
 * Lets the user enter an invitation code and submit it. A text watcher keeps the isOk flag, and
 * the button and field backgrounds, in step with whether the field is empty. The submit button
 * sends the code through the user repository only while isOk is set. A successful reply is toasted
 * and the screen closes.
 */
package com.valrerix.lemon.module.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.ui.view.title.TitleBarView;
import com.valrerix.lemon.R;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.repository.UserRepository;

/**
 * 邀请码设置页
 *
 */
public class SettingInvitationActivity extends FastTitleActivity {
    @BindView(R.id.et_setting_invitation_code)
    EditText mEtInvitationCode;
    @BindView(R.id.tv_setting_invitation_ok)
    TextView mTvInvitationOk;

    /**
     * True while the code field holds at least one character. Only the text watcher sets it, so it
     * stays false until the user types.
     */
    private boolean isOk;

    @Override
    public void initView(Bundle savedInstanceState) {
        mTvInvitationOk.setOnClickListener(v -> {
            setUserInvitationCode();
        });
        mEtInvitationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the length is checked, so a code made only of spaces still enables submit.
                if(mEtInvitationCode.getText().toString().length()!=0){
                    mTvInvitationOk.setBackgroundResource(R.drawable.selector_ok_btn);
                    mEtInvitationCode.setBackgroundResource(R.drawable.bg_numbers_layout);
                    isOk = true;
                }else{
                    isOk = false;
                    mTvInvitationOk.setBackgroundResource(R.drawable.bg_login_button_gray);
                    mEtInvitationCode.setBackgroundResource(R.drawable.bg_numbers_layout_gray);
                }
            }
        });
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_setting_invitation;
    }

    private void setUserInvitationCode() {
        // Taps while the field is empty do nothing, and no request is sent.
        if (!isOk) {
            return;
        }
        // The success text comes from the repository and is shown as is, and then finish closes
        // the page.
        UserRepository.getInstance().setCode(this, mEtInvitationCode.getText().toString(), new DataListener<String>() {

            @Override
            public void onSuccess(String data) {
                getUiDelegate().toast(data);
                finish();
            }
        });
    }
}
