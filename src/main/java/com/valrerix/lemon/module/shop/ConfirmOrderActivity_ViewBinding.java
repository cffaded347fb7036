/*
 * Binds six views from ConfirmOrderActivity's layout into its fields and clears them again. The
 * one-argument constructor searches the activity's window decor view, the two-argument one any
 * root view given. Each lookup is required, so a missing id or a wrong view type fails at binding
 * time.
 */
package com.valrerix.lemon.module.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrerix.lemon.R;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  private ConfirmOrderActivity target;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target, View source) {
    this.target = target;

    // The quoted field name is used in the error message when the view is missing or of another
    // type.
    target.mRvOrderConfirmGoodsList = Utils.findRequiredViewAsType(source, R.id.rv_order_confirm_goods_list, "field 'mRvOrderConfirmGoodsList'", RecyclerView.class);
    target.mTvOrderConfirmSubmit = Utils.findRequiredViewAsType(source, R.id.tv_order_confirm_submit, "field 'mTvOrderConfirmSubmit'", TextView.class);
    target.mTvOrderConfirmTotalA = Utils.findRequiredViewAsType(source, R.id.tv_order_confirm_total_a, "field 'mTvOrderConfirmTotalA'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_user_phone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tv_user_phone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvOrderConfirmGoodsList = null;
    target.mTvOrderConfirmSubmit = null;
    target.mTvOrderConfirmTotalA = null;
    target.tv_address = null;
    target.tv_user_name = null;
    target.tv_user_phone = null;
  }
}
