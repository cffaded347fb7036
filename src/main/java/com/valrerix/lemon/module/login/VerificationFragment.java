/*
 * Handles the SMS-code step of login, which either resets a password or registers a new account. A
 * Geetest event posted with tag EVENT_KEY_GEETEST supplies the phone, password, check map and
 * country code, and starts a 60-second countdown. Tapping the countdown label after it finishes
 * requests a new SMS code. A TextWatcher marks the code valid only at exactly six characters. The
 * next button then calls the reset or register request, chosen by the flag passed to newInstance.
 * The timer is created in initView and cancelled in onDestroyView, so getGeetest needs initView to
 * have run first.
 */
package com.valrerix.lemon.module.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.aries.library.fast.manager.LoggerManager;
import com.aries.library.fast.util.FastUtil;
import com.valrerix.lemon.R;
import com.valrerix.lemon.constant.UserInfo;
import com.valrerix.lemon.entity.Geetest;
import com.valrerix.lemon.entity.user.Login;
import com.valrerix.lemon.helper.GOPGeetestHelper;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.module.home.HomeActivity;
import com.valrerix.lemon.repository.UserRepository;

import java.util.Map;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 短信验证
 */
public class VerificationFragment extends BaseLoginFragment {
    @BindView(R.id.tv_code_next)
    TextView mTvNext;
    /**
     * Static, so the value is shared by every instance and outlives this fragment; getGeetest
     * writes it, and the SMS and submit requests read it.
     */
    public static String phone;
    @BindView(R.id.tv_verification_time)
    TextView mTime;
    @BindView(R.id.code_edit)
    EditText mCodeEdit;
    private TimeCount timeCount;
    /**
     * True while no countdown is running, which lets the resend tap through; it starts true so the
     * first tap works.
     */
    private boolean isFinish = true;
    private String pwd;

    /**
     * Selects reset-password (true) or registration (false) for both the SMS type and the submit
     * call; it is set only by newInstance.
     */
    private boolean isForgetPwd;
    /**
     * Kept in step with the code field by the TextWatcher; resetPwd refuses to submit while it is
     * false.
     */
    private boolean isOk;
    private boolean isVerification;
    public String countryCode;

    public static VerificationFragment newInstance(boolean  isForgetPwd) {
        VerificationFragment fragment = new VerificationFragment();
        fragment.isForgetPwd=isForgetPwd;
        return fragment;
    }
    private GOPGeetestHelper mGeetestHelper;
    private Map<String, String> mapcheck;


    /**
     * Runs on the main thread when the captcha step posts its result: it stores that step's data,
     * restarts the countdown and clears any previously typed code.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "EVENT_KEY_GEETEST")
    public void getGeetest(Geetest geetest) {
            phone = geetest.phone;
            pwd = geetest.pwd;
            mapcheck = geetest.mapcheck;
            countryCode = geetest.countryCode;
            timeCount.start();
            mCodeEdit.setText("");
            LoggerManager.e("getGeetest",geetest.toString());

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTime.setText("重新验证");
        mTvNext.setOnClickListener(v -> resetPwd());
        // Resend only works once the countdown has finished; restarting the timer makes onTick set
        // isFinish to false, which blocks further taps until onFinish.
        mTime.setOnClickListener(v -> {
            if (isFinish) {
                timeCount.start();
                openOnePass(isForgetPwd);


            }
        });
        mCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The length is counted after trimming, so " 123456 " enables the button while
                // "12345" or "1234567" disable it; the keyboard closes when a full code is
                // entered.
                if (mCodeEdit.getText().toString().trim().length() == 6) {
                    mTvNext.setBackgroundResource(R.drawable.selector_ok_btn);
                    FastUtil.closeKeybord(mCodeEdit, getActivity());
                    isOk = true;
                } else {
                    isOk = false;
                    mTvNext.setBackgroundResource(R.drawable.bg_login_button_gray);
                }
            }
        });
        // A 60000 ms countdown with a tick every 1000 ms; it must exist before getGeetest or a
        // resend tap starts it.
        timeCount = new TimeCount(60000, 1000);
        mGeetestHelper = GOPGeetestHelper.getInstance(getContext());

    }

    /**
     * Requests a new SMS code with type 4 for a password reset or type 2 for registration, which
     * is the only difference between the branches. The country code comes from the host activity
     * cast to LoginActivity. The wait dialog is hidden in onSuccess.
     */
    private void openOnePass(boolean isForgetPwd) {
        getUiDelegate().showWaitDialog();
        if (isForgetPwd) {
            UserRepository.getInstance().smsCode(getContext(), phone, 4, ((LoginActivity) getActivity()).getCountryCode(), new DataListener<Object>() {
                @Override
                public void onSuccess(Object data) {
                    isVerification=true;
                    getUiDelegate().hideWaitDialog();
                }
            });
        } else {
            UserRepository.getInstance().smsCode(getContext(), phone, 2, ((LoginActivity) getActivity()).getCountryCode(), new DataListener<Object>() {
                @Override
                public void onSuccess(Object data) {
                    isVerification=true;
                    getUiDelegate().hideWaitDialog();
                }
            });
        }
    }

    /**
     * Puts the typed code into mapcheck under message_number, which requires getGeetest to have
     * supplied mapcheck, then requests a type-4 SMS and toasts on success.
     */
    private void onResetPwdMsg(boolean isForgetPwd) {
        mapcheck.put("message_number",mCodeEdit.getText().toString());
        UserRepository.getInstance().smsCode(getContext(), phone, 4, ((LoginActivity) getActivity()).getCountryCode(), new DataListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                isVerification=true;
                Toast.makeText(getContext(),"短信发送成功",Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Submits the trimmed code together with the stored phone and pwd; without a six-character
     * code it only shows a toast.
     */
    private void resetPwd() {
        if (!isOk) {
            Toast.makeText(getContext(), "请输入正确的验证码", Toast.LENGTH_LONG).show();
        } else {
            if (isForgetPwd){
                UserRepository.getInstance().resetPwd(getContext(), mCodeEdit.getText().toString().trim(), pwd,
                        phone,
                        new DataListener<String>() {
                            @Override
                            public void onSuccess(String data) {
                                // The reset path opens HomeActivity directly without storing any
                                // login state.
                                FastUtil.startActivity(getActivity(), HomeActivity.class);
                            }
                        });
            }else {
                UserRepository.getInstance().register(getContext(), phone, mCodeEdit.getText().toString().trim(), "", pwd,
                        new DataListener<Login>() {
                            @Override
                            public void onSuccess(Login data) {
                                // The register path stores the login flag and the returned token
                                // before HomeActivity starts.
                                UserInfo.setLogin(true);
                                UserInfo.setToken(data.token);
                                FastUtil.startActivity(getActivity(), HomeActivity.class);
                            }
                        });
            }

        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops pending ticks so that onTick and onFinish do not write to mTime after the view is
        // destroyed.
        timeCount.cancel();
    }



    @Override
    public int getContentLayout() {
        return R.layout.fragment_login_verification;
    }

    @Override
    public boolean isEventBusEnable() {
        // Returning true opts this fragment into the event bus, which getGeetest needs in order to
        // receive events.
        return true;
    }


    /**
     * Drives the resend label: it shows the remaining seconds on each tick and restores the resend
     * text and isFinish at the end.
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            isFinish = true;
            mTime.setText("重新验证");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division shows whole seconds, so 59999 ms remaining displays "59 秒".
            mTime.setText(millisUntilFinished / 1000 + " 秒");
            isFinish = false;
        }
    }

}
