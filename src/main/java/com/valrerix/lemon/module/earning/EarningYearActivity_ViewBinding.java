/*
 * Connects EarningYearActivity's list field to the RecyclerView with id rv_charge_earning_list,
 * and releases it again in unbind().
 */
package com.valrerix.lemon.module.earning;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrerix.lemon.R;

public class EarningYearActivity_ViewBinding implements Unbinder {
  private EarningYearActivity target;

  @UiThread
  public EarningYearActivity_ViewBinding(EarningYearActivity target) {
    // When no root view is given, the lookup searches under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EarningYearActivity_ViewBinding(EarningYearActivity target, View source) {
    this.target = target;

    target.mRvChargeEarningList = Utils.findRequiredViewAsType(source, R.id.rv_charge_earning_list, "field 'mRvChargeEarningList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EarningYearActivity target = this.target;
    // unbind() works only once, because the first call clears target and any second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvChargeEarningList = null;
  }
}
