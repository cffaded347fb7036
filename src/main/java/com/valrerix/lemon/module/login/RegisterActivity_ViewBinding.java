/*
 * Connects RegisterActivity's seven view fields to views found by id, either under the activity
 * window's decor view or under a given root, and clears them on unbind. findRequiredViewAsType
 * throws if an id is absent or the view has another type, and names the field in its message.
 */
package com.valrerix.lemon.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrerix.lemon.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // The decor view serves as the root here, so the activity's content view must already be
        // set before this constructor runs, or the lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
        // The target is stored so that unbind clears the same instance.
        this.target = target;

        target.mEtRegisterUserPhone = Utils.findRequiredViewAsType(source, R.id.et_register_user_phone, "field 'mEtRegisterUserPhone'", EditText.class);
        target.mEtRegisterCode = Utils.findRequiredViewAsType(source, R.id.et_register_code, "field 'mEtRegisterCode'", EditText.class);
        target.mTvRegisterCodeSend = Utils.findRequiredViewAsType(source, R.id.tv_register_code_send, "field 'mTvRegisterCodeSend'", TextView.class);
        target.mEtRegisterInvitation = Utils.findRequiredViewAsType(source, R.id.et_register_invitation, "field 'mEtRegisterInvitation'", EditText.class);
        target.mTvRegisterOk = Utils.findRequiredViewAsType(source, R.id.tv_register_ok, "field 'mTvRegisterOk'", TextView.class);
        target.et_register_password = Utils.findRequiredViewAsType(source, R.id.et_register_password, "field 'et_register_password'", EditText.class);
        target.mCountryCodeBtn = Utils.findRequiredViewAsType(source, R.id.countryCodeBtn, "field 'mCountryCodeBtn'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterActivity target = this.target;
        // Unbinding works once; a second call sees target null and throws. Nulling each field
        // releases the activity's references to the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtRegisterUserPhone = null;
        target.mEtRegisterCode = null;
        target.mTvRegisterCodeSend = null;
        target.mEtRegisterInvitation = null;
        target.mTvRegisterOk = null;
        target.et_register_password = null;
        target.mCountryCodeBtn = null;
    }
}
