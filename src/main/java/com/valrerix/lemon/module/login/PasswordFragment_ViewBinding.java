/*
 * Finds PasswordFragment's three views by id under the given root and assigns them to its fields,
 * then nulls them on unbind. findRequiredViewAsType throws if an id is absent or the view has
 * another type.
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

public class PasswordFragment_ViewBinding implements Unbinder {
    private PasswordFragment target;

    @UiThread
    public PasswordFragment_ViewBinding(PasswordFragment target, View source) {
        this.target = target;

        target.mTv = Utils.findRequiredViewAsType(source, R.id.tv_pwd_next, "field 'mTv'", TextView.class);
        target.mTvForget = Utils.findRequiredViewAsType(source, R.id.tv_pwd_forget, "field 'mTvForget'", TextView.class);
        target.mPwdEdit = Utils.findRequiredViewAsType(source, R.id.pwd_edit, "field 'mPwdEdit'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PasswordFragment target = this.target;
        // A binding unbinds once: the first call nulls target, so a second call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTv = null;
        target.mTvForget = null;
        target.mPwdEdit = null;
    }
}
