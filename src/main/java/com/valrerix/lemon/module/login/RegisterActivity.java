/*
 * Registration screen: the user enters a phone number, requests an SMS code, and types the code, a
 * password and an optional invitation code before submitting. PhoneNumberWatcher validates the
 * number and supplies it to both requests. A 60-second TimeCount blocks repeat code requests and
 * shows the seconds left on the send button. A non-null register result marks the user logged in,
 * stores the token, opens the home screen and finishes this activity. The country picker sets the
 * dial code sent with the SMS request.
 */
package com.valrerix.lemon.module.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.library.fast.util.FastUtil;
import com.aries.ui.util.StatusBarUtil;
import com.aries.ui.view.title.TitleBarView;
import com.valrerix.lemon.R;
import com.valrerix.lemon.constant.UserInfo;
import com.valrerix.lemon.entity.user.Login;
import com.valrerix.lemon.helper.PhoneNumberWatcher;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.module.home.HomeActivity;
import com.valrerix.lemon.repository.UserRepository;
import com.mukesh.countrypicker.Country;
import com.mukesh.countrypicker.CountryPicker;
import com.mukesh.countrypicker.listeners.OnCountryPickerListener;

//注册
public class RegisterActivity extends FastTitleActivity   implements OnCountryPickerListener{

    @BindView(R.id.et_register_user_phone)
    EditText mEtRegisterUserPhone;
    @BindView(R.id.et_register_code)
    EditText mEtRegisterCode;
    @BindView(R.id.tv_register_code_send)
    TextView mTvRegisterCodeSend;
    @BindView(R.id.et_register_invitation)
    EditText mEtRegisterInvitation;
    @BindView(R.id.tv_register_ok)
    TextView mTvRegisterOk;
    @BindView(R.id.et_register_password)
    EditText et_register_password;
    @BindView(R.id.countryCodeBtn)
    Button mCountryCodeBtn;
    private PhoneNumberWatcher mPhoneNumberWatcher;
    private TimeCount timeCount;
    /**
     * True while no countdown is running: onTick sets it false, onFinish sets it back to true, and
     * sendCode checks it first.
     */
    private boolean isFinish = true;
    private CountryPicker countryPicker;


    @Override
    public int getContentLayout() {
        return R.layout.activity_register;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Light status bar mode is used where the device supports changing the status bar font
        // color; otherwise the window goes fullscreen.
        if (StatusBarUtil.isSupportStatusBarFontChange()) {
            StatusBarUtil.setStatusBarLightMode(this);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        mTvRegisterCodeSend.setOnClickListener(v -> {
            if (mPhoneNumberWatcher.isOk()) {
                sendCode();
            }
        });
        mTvRegisterOk.setOnClickListener(v -> {
            // Submit needs a valid phone, a non-empty code, and a password that is not blank after
            // trimming; the invitation code may be empty. Example: a password of three spaces
            // fails and shows the incomplete-information toast.
            if (mPhoneNumberWatcher.isOk() && mEtRegisterCode.length() != 0 && et_register_password.getText().toString().trim().length()>0) {
                register();
            } else {
                Toast.makeText(this, "注册信息不完整", Toast.LENGTH_LONG).show();
            }
        });
        mCountryCodeBtn.setOnClickListener(v -> {
            CountryPicker.Builder builder = new CountryPicker.Builder().with(this).listener(this);
            builder.theme(2);
            builder.canSearch(false);
            builder.sortBy(0);
            countryPicker = builder.build();
            countryPicker.showBottomSheet(this);
        });
        // No button is passed here; the send and submit listeners ask the watcher isOk()
        // themselves when tapped.
        mEtRegisterUserPhone.addTextChangedListener(mPhoneNumberWatcher = new PhoneNumberWatcher(this, mEtRegisterUserPhone, null, true));
        mEtRegisterCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The keyboard closes once the code reaches exactly six characters; other lengths
                // leave it open.
                if (s.length() == 6) {
                    FastUtil.closeKeybord(mEtRegisterCode, mContext);
                }
            }
        });
        // The countdown runs 60000 ms in total, with a tick every 1000 ms.
        timeCount = new TimeCount(60000, 1000);
    }

    @Override
    public void setTitleBar(TitleBarView titleBarView) {
        //设置标题背景色
        titleBarView.setBgColor(getResources().getColor(R.color.white));
        //设置左边图标和文字
        titleBarView.setLeftTextDrawable(R.drawable.selector_page_back);
        //设置是否显示下划线
        titleBarView.setDividerVisible(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from updating the send button after the activity is gone.
        timeCount.cancel();
    }

    private void sendCode() {
        // While a countdown runs, extra taps do nothing; onTick also disables the button.
        if (!isFinish) {
            return;
        }
        verifyCode();
        timeCount.start();
    }

    private class TimeCount extends CountDownTimer {


        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            isFinish = true;
            mTvRegisterCodeSend.setText("发送验证码");
            mTvRegisterCodeSend.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction. Example: 45300 ms left shows "45 秒".
            mTvRegisterCodeSend.setText(millisUntilFinished / 1000 + " 秒");
            mTvRegisterCodeSend.setEnabled(false);
            isFinish = false;
        }
    }

    private void verifyCode() {
        // The dial code is sent without "+", so a button showing "+1" sends "1".
        UserRepository.getInstance().smsCode(this, mPhoneNumberWatcher.getPhone(), 2, mCountryCodeBtn.getText().toString().replace("+", ""), new DataListener<Object>() {
            @Override
            public void onSuccess(Object result) {
                getUiDelegate().toast("获取验证码成功");
            }
        });
    }

    private void register() {
        // The password is trimmed, matching the submit check; the code and invitation are sent as
        // typed.
        UserRepository.getInstance().register(this,
                mPhoneNumberWatcher.getPhone(),
                mEtRegisterCode.getText().toString(),
                mEtRegisterInvitation.getText().toString(),
                et_register_password.getText().toString().trim(),
                new DataListener<Login>() {
                    @Override
                    public void onSuccess(Login result) {
                        if (result != null){
                            UserInfo.setLogin(true);
                            UserInfo.setToken(result.token);
                            getUiDelegate().startActivity(HomeActivity.class);
                            RegisterActivity.this.finish();
                        }else {
                            getUiDelegate().toast("注册失败");
                        }
                    }
                });
    }

    @Override
    public void onSelectCountry(Country country) {
        mCountryCodeBtn.setText(country.getDialCode());
    }
}
