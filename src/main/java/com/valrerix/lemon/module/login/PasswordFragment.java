/*
 * Password step of the login flow: the phone number and country code arrive as EventBus events,
 * and the next button is enabled once the password has six characters. Tapping it sends the phone
 * and password to the user repository; a non-null result marks the user logged in, stores its
 * token, opens the home screen and finishes the host activity, while a null result shows a toast.
 * The forget link asks the host LoginActivity for its next page.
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
import com.valrerix.lemon.entity.user.Login;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.module.home.HomeActivity;
import com.valrerix.lemon.repository.UserRepository;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class PasswordFragment extends BaseLoginFragment {

    @BindView(R.id.tv_pwd_next)
    TextView mTv;
    @BindView(R.id.tv_pwd_forget)
    TextView mTvForget;
    @BindView(R.id.pwd_edit)
    EditText mPwdEdit;


    private String phone;
    private String countryCode;
    /**
     * Set only by the text watcher: true while the password field holds six or more characters,
     * and login() runs only when it is true.
     */
    private boolean isOk;


    @Override
    public boolean isEventBusEnable() {
        // Returning true registers the fragment with the event bus, which both subscriber methods
        // need in order to receive events.
        return true;
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "EVENT_KEY_PHONE")
    public void getPhone(String phone) {
        this.phone = phone;
        // Clearing the field fires the text watcher, so each new phone number also turns the
        // button gray and sets isOk false.
        mPwdEdit.setText("");
        LoggerManager.e("getPhone", phone);
    }
    @Subscriber(mode = ThreadMode.MAIN, tag = "EVENT_KEY_COUNTRY_CODE")
    public void getCountryCode(String countryCode) {
        this.countryCode = countryCode;
        LoggerManager.e("countryCode", this.countryCode);
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_login_pwd;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTv.setOnClickListener(v -> {
            if (isOk) {
                login();
            }

        });
        mTvForget.setOnClickListener(v -> {
            ((LoginActivity) getActivity()).nextPage();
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
                // Length counts characters as typed, with no trimming: "abc12" keeps the gray
                // button, and a sixth character switches it to the ok style.
                if (mPwdEdit.getText().toString().length()<6) {
                    isOk = false;
                    mTv.setBackgroundResource(R.drawable.bg_login_button_gray);
                } else {
                    mTv.setBackgroundResource(R.drawable.selector_ok_btn);
                    isOk = true;
                }
            }
        });
    }

    private void login() {
        // phone holds the last EVENT_KEY_PHONE value, or null if none has arrived; only onSuccess
        // is handled.
        UserRepository.getInstance().loginPwd(getContext(), phone, mPwdEdit.getText().toString(), new DataListener<Login>() {
            @Override
            public void onSuccess(Login result) {
                if (result != null) {
                    UserInfo.setLogin(true);
                    UserInfo.setToken(result.token);
                    getUiDelegate().startActivity(HomeActivity.class);
                    getActivity().finish();
                } else {
                    getUiDelegate().toast("登录失败");
                }
            }
        });
    }
}
