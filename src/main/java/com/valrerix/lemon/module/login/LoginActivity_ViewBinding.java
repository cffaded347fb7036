/*
 * Assigns LoginActivity's pager field from the view with id cv_login and clears it on unbind.
 */
package com.valrerix.lemon.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrerix.lemon.R;
import com.valrerix.lemon.widget.CanotSlidingViewpager;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // The one-argument form looks up views under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        // Throws if cv_login is missing or isn't a CanotSlidingViewpager.
        target.mCvLogin = Utils.findRequiredViewAsType(source, R.id.cv_login, "field 'mCvLogin'", CanotSlidingViewpager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // Unbinding twice throws, because the first call nulls the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCvLogin = null;
    }
}
