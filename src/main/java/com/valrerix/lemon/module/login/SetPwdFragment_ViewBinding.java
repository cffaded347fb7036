/*
 * Binds the two views of a SetPwdFragment from its root view into the fragment's fields when
 * constructed, and sets those fields back to null on unbind, which may run only once per binding.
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

/**
 * Fragment 的 ButterKnife 注解
 */
public class SetPwdFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled; unbind sets this to null so that a second unbind can be
     * detected.
     */
    private SetPwdFragment target;

    @UiThread
    public SetPwdFragment_ViewBinding(SetPwdFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the layout or the view has
        // another type, so a layout mismatch fails at bind time rather than later.
        target.mTvNext = Utils.findRequiredViewAsType(source, R.id.tv_pwd_next, "field 'mTvNext'", TextView.class);
        target.mPwdEdit = Utils.findRequiredViewAsType(source, R.id.pwd_edit, "field 'mPwdEdit'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SetPwdFragment target = this.target;
        // A null target means unbind already ran.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvNext = null;
        target.mPwdEdit = null;
    }
}
