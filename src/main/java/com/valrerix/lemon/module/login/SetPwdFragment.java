/*
 * Password-setting step for a phone number that arrives by EventBus: the user types a password of
 * at least six characters and taps next. While isVerification is false, the tap requests an SMS
 * code through the repository. On success it advances the host LoginActivity and posts a Geetest
 * object on the EVENT_KEY_GEETEST tag, carrying the password, phone, country code and a phone map
 * for that tag's subscribers. When isVerification is true, the tap calls resetPwd, which opens the
 * home screen on success. Destroying the fragment cancels OnePassHelper work.
 */
package com.valrerix.lemon.module.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.aries.library.fast.manager.LoggerManager;
import com.aries.library.fast.util.FastUtil;
import com.geetest.onepassv2.OnePassHelper;
import com.valrerix.lemon.R;
import com.valrerix.lemon.entity.Geetest;
import com.valrerix.lemon.helper.GOPGeetestHelper;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.module.home.HomeActivity;
import com.valrerix.lemon.repository.UserRepository;

import java.util.HashMap;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class SetPwdFragment extends BaseLoginFragment {

    @BindView(R.id.tv_pwd_next)
    TextView mTvNext;
    @BindView(R.id.pwd_edit)
    EditText mPwdEdit;
    private String countryCode;
    private boolean isOk;

    private String phone;
    private GOPGeetestHelper mGeetestHelper;
    private boolean isVerification;

    @Override
    public boolean isEventBusEnable() {
        return true;
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "EVENT_KEY_PHONE")
    public void getPhone(String phone) {
        this.phone = phone;
        mPwdEdit.setText("");
        // A new phone number returns the flow to the SMS step. The cleared field also resets isOk
        // through the text watcher.
        isVerification = false;
        LoggerManager.e("getPhone", phone);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "EVENT_KEY_COUNTRY_CODE")
    public void getCountryCode(String countryCode) {
        this.countryCode = countryCode;
        LoggerManager.e("countryCode", this.countryCode);
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_login_set_pwd;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTvNext.setOnClickListener(v -> {
            if (isOk) {
                if (!isVerification) {
                    openOnePass();
                } else {
                    resetPwd();
                }

            }

        });
        mPwdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Below six characters the button turns gray and taps are ignored; six or more
                // enables it.
                if (mPwdEdit.getText().toString().length() < 6) {
                    isOk = false;
                    mTvNext.setBackgroundResource(R.drawable.bg_login_button_gray);
                } else {
                    mTvNext.setBackgroundResource(R.drawable.selector_ok_btn);
                    isOk = true;
                }
            }
        });
        mGeetestHelper = GOPGeetestHelper.getInstance(getContext());
    }


    private void openOnePass() {
        // Returns early when detached, since the request and its callback cast getActivity() to
        // LoginActivity.
        if (getActivity() == null) {
            return;
        }
        getUiDelegate().showWaitDialog();
        // The country code comes from LoginActivity, which PhoneFragment updates when a country is
        // picked.
        UserRepository.getInstance().smsCode(getContext(), phone, 4, ((LoginActivity) getActivity()).getCountryCode(), new DataListener<Object>() {
            @Override
            public void onSuccess(Object result) {
                HashMap<String, String> map = new HashMap<>();
                map.put("phone", phone);
                getUiDelegate().hideWaitDialog();
                ((LoginActivity) getActivity()).nextPage();
                Geetest geetest = new Geetest();
                // The password is read from the field when the SMS request succeeds, not when the
                // button was tapped.
                geetest.pwd = mPwdEdit.getText().toString();
                geetest.phone = phone;
                geetest.countryCode = ((LoginActivity) getActivity()).getCountryCode();
                geetest.mapcheck = map;
                EventBus.getDefault().post(geetest, "EVENT_KEY_GEETEST");
            }
        });
    }


    private void resetPwd() {
        UserRepository.getInstance().resetPwd(getContext(), "", mPwdEdit.getText().toString(), phone, new DataListener<String>() {
            @Override
            public void onSuccess(String result) {
                FastUtil.startActivity(getActivity(), HomeActivity.class);

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OnePassHelper.with().cancel();
    }
}
