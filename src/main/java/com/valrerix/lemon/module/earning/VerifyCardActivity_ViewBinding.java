/*
 * Looks up the VerificationCodeView for VerifyCardActivity and stores it in the activity's field,
 * searching from the decor view when no source is given; unbind nulls the field. The lookup throws
 * if the id is missing or the view has another type. A second unbind throws because target is
 * already null.
 */
package com.valrerix.lemon.module.earning;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrerix.lemon.R;
import com.tuo.customview.VerificationCodeView;

public class VerifyCardActivity_ViewBinding implements Unbinder {
  private VerifyCardActivity target;

  @UiThread
  public VerifyCardActivity_ViewBinding(VerifyCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyCardActivity_ViewBinding(VerifyCardActivity target, View source) {
    this.target = target;

    target.mIcvVerifyCard = Utils.findRequiredViewAsType(source, R.id.icv_verify_card, "field 'mIcvVerifyCard'", VerificationCodeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcvVerifyCard = null;
  }
}
