/*
 * Binds EarningDetailActivity's eight views. The constructor finds each required view by id under
 * the root (the window's decor view in the one-argument form), checks its type and stores it in
 * the matching activity field. unbind nulls all eight fields and refuses a second call. No click
 * listeners are attached here; row taps are wired inside the activity's adapter.
 */
package com.valrerix.lemon.module.earning;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrerix.lemon.R;

public class EarningDetailActivity_ViewBinding implements Unbinder {
  private EarningDetailActivity target;

  @UiThread
  public EarningDetailActivity_ViewBinding(EarningDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EarningDetailActivity_ViewBinding(EarningDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent under source or the view has a different type, so
    // the layout must contain all eight ids.
    target.mTvEarningDetailAll = Utils.findRequiredViewAsType(source, R.id.tv_earning_detail_all, "field 'mTvEarningDetailAll'", TextView.class);
    target.tv_earning_merchant_today = Utils.findRequiredViewAsType(source, R.id.tv_earning_merchant_today, "field 'tv_earning_merchant_today'", TextView.class);
    target.tv_earning_merchant_yesterday = Utils.findRequiredViewAsType(source, R.id.tv_earning_merchant_yesterday, "field 'tv_earning_merchant_yesterday'", TextView.class);
    target.tv_earning_merchant_month = Utils.findRequiredViewAsType(source, R.id.tv_earning_merchant_month, "field 'tv_earning_merchant_month'", TextView.class);
    target.tv_earning_merchant_total = Utils.findRequiredViewAsType(source, R.id.tv_earning_merchant_total, "field 'tv_earning_merchant_total'", TextView.class);
    target.mTvEarningDetailTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_earning_detail_title1, "field 'mTvEarningDetailTitle1'", TextView.class);
    target.mTvEarningDetailTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_earning_detail_title2, "field 'mTvEarningDetailTitle2'", TextView.class);
    target.mRvEarningDetailList = Utils.findRequiredViewAsType(source, R.id.rv_earning_detail_list, "field 'mRvEarningDetailList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EarningDetailActivity target = this.target;
    // target is cleared before the fields, so a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvEarningDetailAll = null;
    target.tv_earning_merchant_today = null;
    target.tv_earning_merchant_yesterday = null;
    target.tv_earning_merchant_month = null;
    target.tv_earning_merchant_total = null;
    target.mTvEarningDetailTitle1 = null;
    target.mTvEarningDetailTitle2 = null;
    target.mRvEarningDetailList = null;
  }
}
