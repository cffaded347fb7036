/*
 * Binds the next button, the countdown label and the code field of a VerificationFragment into its
 * fields, and sets them to null on unbind, which throws if called a second time.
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
public class VerificationFragment_ViewBinding implements Unbinder {
    private VerificationFragment target;

    @UiThread
    public VerificationFragment_ViewBinding(VerificationFragment target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent or holds another view type, so a layout lacking
        // any of these three views fails at bind time.
        target.mTvNext = Utils.findRequiredViewAsType(source, R.id.tv_code_next, "field 'mTvNext'", TextView.class);
        target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_verification_time, "field 'mTime'", TextView.class);
        target.mCodeEdit = Utils.findRequiredViewAsType(source, R.id.code_edit, "field 'mCodeEdit'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the field be cleared first while the fragment's views are still
        // reachable; a null value marks the bindings as already cleared.
        VerificationFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvNext = null;
        target.mTime = null;
        target.mCodeEdit = null;
    }
}
