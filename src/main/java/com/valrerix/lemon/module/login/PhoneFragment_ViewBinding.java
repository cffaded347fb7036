/*
 * Finds PhoneFragment's four views by id under the given root and assigns them to its fields, then
 * nulls them on unbind. A missing id or a mismatched view type makes findRequiredViewAsType throw.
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

public class PhoneFragment_ViewBinding implements Unbinder {
    private PhoneFragment target;

    @UiThread
    public PhoneFragment_ViewBinding(PhoneFragment target, View source) {
        // The target is kept so that unbind clears the same instance's fields.
        this.target = target;

        target.mTv = Utils.findRequiredViewAsType(source, R.id.tv_phone_next, "field 'mTv'", TextView.class);
        target.mPhoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'mPhoneEdit'", EditText.class);
        target.tv_login_sms = Utils.findRequiredViewAsType(source, R.id.tv_login_sms, "field 'tv_login_sms'", TextView.class);
        target.mCountryCodeBtn = Utils.findRequiredViewAsType(source, R.id.countryCodeBtn, "field 'mCountryCodeBtn'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhoneFragment target = this.target;
        // Unbinding works once; a second call finds target already null and throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTv = null;
        target.mPhoneEdit = null;
        target.tv_login_sms = null;
        target.mCountryCodeBtn = null;
    }
}
