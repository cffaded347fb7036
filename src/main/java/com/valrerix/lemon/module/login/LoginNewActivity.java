/*
 * Phone and SMS-code login screen. A phone-number watcher validates the number. Sending a code
 * requests it with the dial code from the country button and starts a 60-second countdown that
 * locks the send button. Login needs a valid number and a non-empty code, and a non-null result
 * stores the login flag and token, opens HomeActivity and closes this screen. Other controls open
 * the registration screen, toggle an auto-login icon while opening LoginActivity, and pick a
 * country whose dial code the send request later uses.
 */
package com.valrerix.lemon.module.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.valrerix.lemon.util.map.MainImageUtil;
import com.mukesh.countrypicker.Country;
import com.mukesh.countrypicker.CountryPicker;
import com.mukesh.countrypicker.listeners.OnCountryPickerListener;

public class LoginNewActivity extends FastTitleActivity implements OnCountryPickerListener {
    @BindView(R.id.et_login_user_phone)
    EditText mEtLoginUserPhone;
    @BindView(R.id.et_login_code)
    EditText mEtLoginCode;
    @BindView(R.id.tv_login_code_send)
    TextView mTvLoginCodeSend;
    @BindView(R.id.tv_login_ok)
    TextView mTvLoginOk;
    @BindView(R.id.tv_login_register)
    TextView mTvLoginRegister;
    @BindView(R.id.iv_apply_agent_personal)
    ImageView mIvApplyAgentPersonal;
    @BindView(R.id.rl_apply_agent_personal)
    RelativeLayout mRlApplyAgentPersonal;
    @BindView(R.id.countryCodeBtn)
    Button mCountryCodeBtn;
    private TimeCount timeCount;
    /**
     * True while no countdown runs; sendCode ignores taps while it is false.
     */
    private boolean isFinish = true;
    /**
     * Flipped by the auto-login row; in this class it only changes that row's icon.
     */
    private boolean isAutoLogin = false;
    private PhoneNumberWatcher mPhoneNumberWatcher;
    private CountryPicker countryPicker;

    @Override
    public void initView(Bundle savedInstanceState) {

        //修改沉浸式布局
        if (StatusBarUtil.isSupportStatusBarFontChange()) {
            StatusBarUtil.setStatusBarLightMode(this);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        mTvLoginOk.setOnClickListener(e -> {
            // Both a valid phone number and a non-empty code are needed before login is attempted.
            if (mPhoneNumberWatcher.isOk()&&mEtLoginCode.length()!=0){
                login();
            }
        });
        mRlApplyAgentPersonal.setOnClickListener(e -> {
            autoLogin();
        });
        mTvLoginCodeSend.setOnClickListener(e -> {
            if (mPhoneNumberWatcher.isOk()) {
                sendCode();
            }
        });
        mTvLoginRegister.setOnClickListener(e -> {
            getUiDelegate().startActivity(RegisterActivity.class);

        });
        // The watcher is stored as it is registered, because the button handlers and requests call
        // its isOk and getPhone.
        mEtLoginUserPhone.addTextChangedListener((mPhoneNumberWatcher = new PhoneNumberWatcher(this, mEtLoginUserPhone,null,true)));
        mEtLoginCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The keyboard closes only when the length is exactly 6, e.g. on typing the sixth
                // digit, not when seven characters are pasted in.
                if (s.length() == 6)
                    FastUtil.closeKeybord(mEtLoginCode, mContext);
            }
        });
        // 60000 ms in total, with a tick every 1000 ms.
        timeCount = new TimeCount(60000, 1000);//构造CountDownTimer对象
        mEtLoginUserPhone.setText("");

        mCountryCodeBtn.setOnClickListener(v -> {
            // A new picker is built on each tap; the chosen country comes back through
            // onSelectCountry.
            final CountryPicker.Builder builder = new CountryPicker.Builder().with(this)
                    .listener(LoginNewActivity.this);
            builder.theme(2);
            builder.canSearch(false);
            builder.sortBy(0);
            countryPicker = builder.build();
            countryPicker.showBottomSheet(this);
        });
        MainImageUtil.getImage(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so no further ticks write to this screen's views.
        timeCount.cancel();
    }

    @Override
    public void onBackPressed() {
        // Closes the screen directly, without any page-level back handling.
        finish();
    }

    /**
     * 定义一个倒计时的内部类
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Unlocks sending and restores the button label once the 60 seconds end.
            isFinish = true;
            mTvLoginCodeSend.setText("发送验证码");
            mTvLoginCodeSend.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Whole seconds come from integer division, e.g. 42500 ms remaining shows "42 秒".
            mTvLoginCodeSend.setText(millisUntilFinished / 1000 + " 秒");
            mTvLoginCodeSend.setEnabled(false);
            isFinish = false;

        }
    }

    /**
     * 发送验证码
     */
    private void sendCode() {
        // Ignores taps while a countdown is running.
        if (!isFinish) return;
        verifyCode();
        // The timer starts right after the request is issued, not after it succeeds.
        timeCount.start();
    }

    /**
     * 切换自动登录状态并跳转到登录页
     */
    private void autoLogin() {
        isAutoLogin = !isAutoLogin;
        // The icon reflects the new flag value.
        mIvApplyAgentPersonal.setBackgroundResource(isAutoLogin ? R.drawable.bg_ok_btn_rectangle_normal : R.drawable.bg_numbers_layout_gray);
        FastUtil.startActivity(this, LoginActivity.class);
    }

    /**
     * 获取验证码
     */
    private void verifyCode() {
        // Request type 1; the button text has its "+" stripped, so "+86" is sent as "86".
        UserRepository.getInstance().smsCode(this,mPhoneNumberWatcher.getPhone(),1,mCountryCodeBtn.getText().toString().replace("+",""), new DataListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                LoginNewActivity.this.getUiDelegate().toast("获取验证码成功");
            }
        });
    }

    /**
     * 登录
     */
    private void login() {
        // Sends only the phone number and the typed code.
        UserRepository.getInstance().login(this,mPhoneNumberWatcher.getPhone(),mEtLoginCode.getText().toString(), new DataListener<Login>() {
            @Override
            public void onSuccess(Login data) {
                // A null result shows a failure toast and leaves the user on this screen.
                if (data!=null){
                    UserInfo.setLogin(true);
                    UserInfo.setToken(data.token);
                    getUiDelegate().startActivity(HomeActivity.class);
                    LoginNewActivity.this.finish();
                }else{
                    LoginNewActivity.this.getUiDelegate().toast("登录失败");
                }
            }
        });

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_login_new;
    }

    @Override
    public void setTitleBar(TitleBarView titleBarView) {
    }

    @Override
    public void onSelectCountry(Country country) {
        // The dial code, e.g. "+86", becomes the button text that verifyCode later strips and
        // sends.
        mCountryCodeBtn.setText(country.getDialCode());
    }
}
