/*
 * Connects the two annotated text views of VerifyPhoneOKActivity to its layout, and clears them on
 * unbind.
 */
package com.valrerix.lemon.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrerix.lemon.R;

public class VerifyPhoneOKActivity_ViewBinding implements Unbinder {
  private VerifyPhoneOKActivity target;

  @UiThread
  public VerifyPhoneOKActivity_ViewBinding(VerifyPhoneOKActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyPhoneOKActivity_ViewBinding(VerifyPhoneOKActivity target, View source) {
    this.target = target;

    // A missing id, or a view there that is not a TextView, throws when binding.
    target.mTvChangeOkPhone = Utils.findRequiredViewAsType(source, R.id.tv_change_ok_phone, "field 'mTvChangeOkPhone'", TextView.class);
    target.mTvChangePhoneOkClose = Utils.findRequiredViewAsType(source, R.id.tv_change_phone_ok_close, "field 'mTvChangePhoneOkClose'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyPhoneOKActivity target = this.target;
    // Calling unbind a second time throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvChangeOkPhone = null;
    // Nulling the fields releases the activity's references to its views.
    target.mTvChangePhoneOkClose = null;
  }
}
