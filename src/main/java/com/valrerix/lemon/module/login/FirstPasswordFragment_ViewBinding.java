/*
 * Assigns FirstPasswordFragment's next button and password field from views looked up by id under
 * the given root, and nulls both fields again on unbind.
 */
package com.valrerix.lemon.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrerix.lemon.R;

public class FirstPasswordFragment_ViewBinding implements Unbinder {
    private FirstPasswordFragment target;

    @UiThread
    public FirstPasswordFragment_ViewBinding(FirstPasswordFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type.
        target.mTv = Utils.findRequiredViewAsType(source, R.id.tv_pwd_next, "field 'mTv'", TextView.class);
        target.mPwdEdit = Utils.findRequiredViewAsType(source, R.id.pwd_edit, "field 'mPwdEdit'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FirstPasswordFragment target = this.target;
        // The target is nulled on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTv = null;
        target.mPwdEdit = null;
    }
}
