/*
 * Password page of the unregistered-user login flow: it takes the phone number and country code
 * from event-bus posts, enables its next button once the password has at least six characters, and
 * on next requests an SMS code. When that request succeeds it moves the LoginActivity pager
 * forward and posts the password and phone for a later page. A new phone event wipes the typed
 * password, so each number starts with an empty field.
 */
package com.valrerix.lemon.module.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.aries.library.fast.manager.LoggerManager;
import com.valrerix.lemon.R;
import com.valrerix.lemon.constant.UserInfo;
import com.valrerix.lemon.entity.Geetest;
import com.valrerix.lemon.helper.GOPGeetestHelper;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.repository.UserRepository;

import java.util.HashMap;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class FirstPasswordFragment extends BaseLoginFragment {


    /**
     * 是否有根据记录
     */
    private boolean isVerification;
    private String phone;
    private String countryCode;
    @BindView(R.id.tv_pwd_next)
    TextView mTv;
    /**
     * True only while the password field holds six or more characters; the next button ignores
     * taps otherwise.
     */
    private boolean isOk;

    /**
     * Runs on the main thread for String posts tagged EVENT_KEY_PHONE; clearing the field also
     * makes the text watcher set isOk to false.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "EVENT_KEY_PHONE")
    public void getPhone(String phone){
        this.phone = phone;
        mPwdEdit.setText("");
        isVerification = false;
        LoggerManager.e("getPhone", phone);
    }

    /**
     * Kept for logging; the SMS request below reads the country code from LoginActivity instead.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "EVENT_KEY_COUNTRY_CODE")
    public void getCountryCode(String  countryCode){
        this.countryCode = countryCode;
        LoggerManager.e("countryCode", this.countryCode);
    }

    @BindView(R.id.pwd_edit)
    EditText mPwdEdit; //密码编辑框

    private GOPGeetestHelper mGeetestHelper;

    @Override
    public void initView(Bundle savedInstanceState) {
        mTv.setOnClickListener(v -> {
            if (isOk) {
                if (!isVerification) {
                    openOnePass();
                } else {
                    resetPwd(UserInfo.getToken());
                }
            }
        });
        //密码输入框监听
        mPwdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: "12345" keeps the gray button and isOk false; typing a sixth character
                // turns it orange and sets isOk true.
                if (mPwdEdit.getText().toString().length() >= 6) {
                    mTv.setBackgroundResource(R.drawable.bg_login_button_orange_2);
                    isOk = true;
                } else {
                    isOk = false;
                    mTv.setBackgroundResource(R.drawable.bg_login_button_gray);
                }
            }
        });
        mGeetestHelper = GOPGeetestHelper.getInstance(this.getContext());
    }

    /**
     * 一次登陆
     */
    private void openOnePass() {
        getUiDelegate().showWaitDialog();
        // Request type 2 is sent with the activity's country code; only onSuccess is handled, so
        // the wait dialog is hidden only on success.
        UserRepository.getInstance().smsCode(getContext(),phone,2,((LoginActivity)getActivity()).getCountryCode(), new DataListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                getUiDelegate().hideWaitDialog();
                // The map stays empty and is passed along as mapcheck.
                HashMap<String,String> map = new HashMap<>();
                ((LoginActivity)getActivity()).nextPage();
                Geetest geetest = new Geetest();
                geetest.pwd = mPwdEdit.getText().toString();
                geetest.phone = phone;
                geetest.mapcheck = map;
                EventBus.getDefault().post(geetest,"EVENT_KEY_GEETEST");
            }
        });


    }

    private void resetPwd(String token) {
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_login_pwd_first;
    }

    @Override
    public boolean isEventBusEnable() {
        return true;
    }
}
