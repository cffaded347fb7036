/*
 * Looks up the required RecyclerView by id under a root view (the window's decor view in the
 * one-argument form) and stores it in EarningDayActivity's list field. unbind nulls that field and
 * throws if called again.
 */
package com.valrerix.lemon.module.earning;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrerix.lemon.R;

public class EarningDayActivity_ViewBinding implements Unbinder {
  private EarningDayActivity target;

  @UiThread
  public EarningDayActivity_ViewBinding(EarningDayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EarningDayActivity_ViewBinding(EarningDayActivity target, View source) {
    this.target = target;

    target.mRvChargeEarningList = Utils.findRequiredViewAsType(source, R.id.rv_charge_earning_day_list, "field 'mRvChargeEarningList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EarningDayActivity target = this.target;
    // target is cleared just below, so this check is what makes a repeated unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvChargeEarningList = null;
  }
}
