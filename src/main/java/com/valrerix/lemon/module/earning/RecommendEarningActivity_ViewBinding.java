/*
 * Looks up the recommend-earnings screen's header TextView, five summary TextViews and list
 * RecyclerView, and stores them in the activity's fields. unbind nulls them again. The
 * one-argument constructor searches from the window's decor view, so the content layout must
 * already be set. A second unbind throws because target is already null.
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

public class RecommendEarningActivity_ViewBinding implements Unbinder {
  private RecommendEarningActivity target;

  @UiThread
  public RecommendEarningActivity_ViewBinding(RecommendEarningActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendEarningActivity_ViewBinding(RecommendEarningActivity target, View source) {
    this.target = target;

    // All seven views are required. Each lookup throws, naming the quoted field, if the id is
    // missing from source or the view has another type.
    target.mTvRecommendRarningTitle = Utils.findRequiredViewAsType(source, R.id.tv_recommend_earning_title, "field 'mTvRecommendRarningTitle'", TextView.class);
    target.tv_earning_profit_all = Utils.findRequiredViewAsType(source, R.id.tv_earning_profit_all, "field 'tv_earning_profit_all'", TextView.class);
    target.tv_earning_merchant_today = Utils.findRequiredViewAsType(source, R.id.tv_earning_merchant_today, "field 'tv_earning_merchant_today'", TextView.class);
    target.tv_earning_merchant_yesterday = Utils.findRequiredViewAsType(source, R.id.tv_earning_merchant_yesterday, "field 'tv_earning_merchant_yesterday'", TextView.class);
    target.tv_earning_merchant_month = Utils.findRequiredViewAsType(source, R.id.tv_earning_merchant_month, "field 'tv_earning_merchant_month'", TextView.class);
    target.tv_earning_merchant_total = Utils.findRequiredViewAsType(source, R.id.tv_earning_merchant_total, "field 'tv_earning_merchant_total'", TextView.class);
    target.mRvRecommendEarningList = Utils.findRequiredViewAsType(source, R.id.rv_recommend_earning_list, "field 'mRvRecommendEarningList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendEarningActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call fail at the check above. Clearing the
    // fields means the activity no longer refers to the views.
    this.target = null;

    target.mTvRecommendRarningTitle = null;
    target.tv_earning_profit_all = null;
    target.tv_earning_merchant_today = null;
    target.tv_earning_merchant_yesterday = null;
    target.tv_earning_merchant_month = null;
    target.tv_earning_merchant_total = null;
    target.mRvRecommendEarningList = null;
  }
}
