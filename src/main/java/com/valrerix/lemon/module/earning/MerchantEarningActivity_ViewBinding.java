/*
 * Looks up MerchantEarningActivity's RecyclerView and five summary TextViews by id and assigns
 * them to the activity's fields. unbind() sets all six fields to null again.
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

public class MerchantEarningActivity_ViewBinding implements Unbinder {
  private MerchantEarningActivity target;

  @UiThread
  public MerchantEarningActivity_ViewBinding(MerchantEarningActivity target) {
    // When no root view is given, the lookups search under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchantEarningActivity_ViewBinding(MerchantEarningActivity target, View source) {
    this.target = target;

    // Every lookup here is required. If an id is missing from the layout, or the view has a
    // different type, Utils throws and binding stops at that field.
    target.mRvMerchantEarningList = Utils.findRequiredViewAsType(source, R.id.rv_merchant_earning_list, "field 'mRvMerchantEarningList'", RecyclerView.class);
    target.tv_earning_profit_all = Utils.findRequiredViewAsType(source, R.id.tv_earning_profit_all, "field 'tv_earning_profit_all'", TextView.class);
    target.tv_earning_merchant_today = Utils.findRequiredViewAsType(source, R.id.tv_earning_merchant_today, "field 'tv_earning_merchant_today'", TextView.class);
    target.tv_earning_merchant_month = Utils.findRequiredViewAsType(source, R.id.tv_earning_merchant_month, "field 'tv_earning_merchant_month'", TextView.class);
    target.tv_earning_merchant_yesterday = Utils.findRequiredViewAsType(source, R.id.tv_earning_merchant_yesterday, "field 'tv_earning_merchant_yesterday'", TextView.class);
    target.tv_earning_merchant_total = Utils.findRequiredViewAsType(source, R.id.tv_earning_merchant_total, "field 'tv_earning_merchant_total'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantEarningActivity target = this.target;
    // A second call to unbind() throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind(), the activity no longer holds these views, and any later access to these
    // fields sees null.
    target.mRvMerchantEarningList = null;
    target.tv_earning_profit_all = null;
    target.tv_earning_merchant_today = null;
    target.tv_earning_merchant_month = null;
    target.tv_earning_merchant_yesterday = null;
    target.tv_earning_merchant_total = null;
  }
}
