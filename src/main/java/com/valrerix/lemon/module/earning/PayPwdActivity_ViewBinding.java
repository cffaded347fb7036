/*
 * Looks up the pay-password screen's six digit TextViews, its title TextView and its keypad
 * ExpandGridView, and stores them in the activity's fields. unbind clears those fields again. The
 * one-argument constructor searches from the window's decor view, so the activity's content view
 * must already be set when it runs. unbind may run only once: a second call finds target null and
 * throws.
 */
package com.valrerix.lemon.module.earning;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrerix.lemon.R;
import com.valrerix.lemon.widget.ExpandGridView;

public class PayPwdActivity_ViewBinding implements Unbinder {
  private PayPwdActivity target;

  @UiThread
  public PayPwdActivity_ViewBinding(PayPwdActivity target) {
    // Passes the whole window tree as the search root to the two-argument constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayPwdActivity_ViewBinding(PayPwdActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has a different type. The
    // exception message names the quoted field, so a layout missing any of these ids fails here
    // rather than at first use.
    target.mNumber1TextView = Utils.findRequiredViewAsType(source, R.id.number_1_textView, "field 'mNumber1TextView'", TextView.class);
    target.mNumber2TextView = Utils.findRequiredViewAsType(source, R.id.number_2_textView, "field 'mNumber2TextView'", TextView.class);
    target.mNumber3TextView = Utils.findRequiredViewAsType(source, R.id.number_3_textView, "field 'mNumber3TextView'", TextView.class);
    target.mNumber4TextView = Utils.findRequiredViewAsType(source, R.id.number_4_textView, "field 'mNumber4TextView'", TextView.class);
    target.mNumber5TextView = Utils.findRequiredViewAsType(source, R.id.number_5_textView, "field 'mNumber5TextView'", TextView.class);
    target.mNumber6TextView = Utils.findRequiredViewAsType(source, R.id.number_6_textView, "field 'mNumber6TextView'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_pay_pwd_title, "field 'mTvTitle'", TextView.class);
    target.mNumbersGridView = Utils.findRequiredViewAsType(source, R.id.keyboard_gridView, "field 'mNumbersGridView'", ExpandGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind hit the check above and
    // throw.
    this.target = null;

    target.mNumber1TextView = null;
    target.mNumber2TextView = null;
    target.mNumber3TextView = null;
    target.mNumber4TextView = null;
    target.mNumber5TextView = null;
    target.mNumber6TextView = null;
    target.mTvTitle = null;
    target.mNumbersGridView = null;
  }
}
