/*
 * Binds the change-price screen's input, confirm button and price label to the activity's fields
 * by id, and clears them again in unbind.
 */
package com.valrerix.lemon.module.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrerix.lemon.R;

public class ChangePriceActivity_ViewBinding implements Unbinder {
  private ChangePriceActivity target;

  @UiThread
  public ChangePriceActivity_ViewBinding(ChangePriceActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePriceActivity_ViewBinding(ChangePriceActivity target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing or the view has another type, naming the field in
    // the message.
    target.mEtChangePriceMoney = Utils.findRequiredViewAsType(source, R.id.et_change_price_money, "field 'mEtChangePriceMoney'", EditText.class);
    target.mTvChangePriceOk = Utils.findRequiredViewAsType(source, R.id.tv_change_price_ok, "field 'mTvChangePriceOk'", TextView.class);
    target.mTvChangePrice = Utils.findRequiredViewAsType(source, R.id.tv_change_price_price, "field 'mTvChangePrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePriceActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtChangePriceMoney = null;
    target.mTvChangePriceOk = null;
    target.mTvChangePrice = null;
  }
}
