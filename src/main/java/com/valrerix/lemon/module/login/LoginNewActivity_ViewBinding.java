/*
 * Assigns LoginNewActivity's eight @BindView fields from views looked up by id, either under a
 * given root or under the window's decor view. unbind clears every field and refuses a second
 * call.
 */
package com.valrerix.lemon.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrerix.lemon.R;

public class LoginNewActivity_ViewBinding implements Unbinder {
    private LoginNewActivity target;

    @UiThread
    public LoginNewActivity_ViewBinding(LoginNewActivity target) {
        // Binds against the activity window's decor view when no root is given.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginNewActivity_ViewBinding(LoginNewActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view has a different type, so a layout
        // lacking any of these views fails here.
        target.mEtLoginUserPhone = Utils.findRequiredViewAsType(source, R.id.et_login_user_phone, "field 'mEtLoginUserPhone'", EditText.class);
        target.mEtLoginCode = Utils.findRequiredViewAsType(source, R.id.et_login_code, "field 'mEtLoginCode'", EditText.class);
        target.mTvLoginCodeSend = Utils.findRequiredViewAsType(source, R.id.tv_login_code_send, "field 'mTvLoginCodeSend'", TextView.class);
        target.mTvLoginOk = Utils.findRequiredViewAsType(source, R.id.tv_login_ok, "field 'mTvLoginOk'", TextView.class);
        target.mTvLoginRegister = Utils.findRequiredViewAsType(source, R.id.tv_login_register, "field 'mTvLoginRegister'", TextView.class);
        target.mIvApplyAgentPersonal = Utils.findRequiredViewAsType(source, R.id.iv_apply_agent_personal, "field 'mIvApplyAgentPersonal'", ImageView.class);
        target.mRlApplyAgentPersonal = Utils.findRequiredViewAsType(source, R.id.rl_apply_agent_personal, "field 'mRlApplyAgentPersonal'", RelativeLayout.class);
        target.mCountryCodeBtn = Utils.findRequiredViewAsType(source, R.id.countryCodeBtn, "field 'mCountryCodeBtn'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginNewActivity target = this.target;
        // The first unbind nulls the target, so a second call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops every view reference held by the activity after unbinding.
        target.mEtLoginUserPhone = null;
        target.mEtLoginCode = null;
        target.mTvLoginCodeSend = null;
        target.mTvLoginOk = null;
        target.mTvLoginRegister = null;
        target.mIvApplyAgentPersonal = null;
        target.mRlApplyAgentPersonal = null;
        target.mCountryCodeBtn = null;
    }
}
