/*
 * Binds ChargeEarningDayActivity's list view field and nulls it on unbind, so the activity no
 * longer holds the view. The one-argument constructor searches the activity's decor view, and the
 * lookup throws an IllegalStateException if the id is missing or is not a RecyclerView.
 */
package com.valrerix.lemon.module.earning;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrerix.lemon.R;

public class ChargeEarningDayActivity_ViewBinding implements Unbinder {
  private ChargeEarningDayActivity target;

  @UiThread
  public ChargeEarningDayActivity_ViewBinding(ChargeEarningDayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeEarningDayActivity_ViewBinding(ChargeEarningDayActivity target, View source) {
    this.target = target;

    target.mRvChargeEarningList = Utils.findRequiredViewAsType(source, R.id.rv_charge_earning_day_list, "field 'mRvChargeEarningList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeEarningDayActivity target = this.target;
    // Fails on a second unbind because target is cleared first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvChargeEarningList = null;
  }
}
