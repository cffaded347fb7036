/*
 * Connects an EarningActivity to its layout. The constructor looks up each required view by id
 * under a root view, stores the text views and one RelativeLayout in the activity's fields, and
 * gives five clickable rows a debounced listener that passes the tapped view to the activity's
 * onViewClicked. The binding keeps the activity and the five clickable views so that unbind can
 * later null every activity field, detach each listener and drop its own references. It must be
 * built after the layout holds these ids, and unbind may be called only once.
 */
package com.valrerix.lemon.module.earning;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrerix.lemon.R;

public class EarningActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, and that null is how a second
   * unbind call is detected.
   */
  private EarningActivity target;

  /**
   * These clickable views are kept only so unbind can remove their listeners. Of the five, only
   * the withdraw-top row is also stored in an activity field.
   */
  private View withdrawTopView;

  private View myCardView;

  private View firstAgentDeviceAwardView;

  private View secondAgentDeviceAwardView;

  private View withdrawView;

  @UiThread
  public EarningActivity_ViewBinding(EarningActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EarningActivity_ViewBinding(final EarningActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is absent under source or the view is not
    // a TextView. The quoted text only names the field in that error message.
    target.mTvEarningProfitAll = Utils.findRequiredViewAsType(source, R.id.tv_earning_profit_all, "field 'mTvEarningProfitAll'", TextView.class);
    target.mTvEarningProfitDay = Utils.findRequiredViewAsType(source, R.id.tv_earning_profit_day, "field 'mTvEarningProfitDay'", TextView.class);
    target.mTvEarningProfitMonth = Utils.findRequiredViewAsType(source, R.id.tv_earning_profit_month, "field 'mTvEarningProfitMonth'", TextView.class);
    target.mTvEarningProfitToCash = Utils.findRequiredViewAsType(source, R.id.tv_earning_profit_to_cash, "field 'mTvEarningProfitToCash'", TextView.class);
    // This row is both a field and a click target. It is found once as a plain View, cast to
    // RelativeLayout for the activity field, and kept as a View for the listener.
    view = Utils.findRequiredView(source, R.id.rl_earning_withdraw_top, "field 'mRlEarningWithdrawTop' and method 'onViewClicked'");
    target.mRlEarningWithdrawTop = Utils.castView(view, R.id.rl_earning_withdraw_top, "field 'mRlEarningWithdrawTop'", RelativeLayout.class);
    withdrawTopView = view;
    // The debouncing listener drops a repeat tap that arrives before the previous tap has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvEarningSProfitDay = Utils.findRequiredViewAsType(source, R.id.tv_earning_s_profit_day, "field 'mTvEarningSProfitDay'", TextView.class);
    target.mTvEarningSProfitMonth = Utils.findRequiredViewAsType(source, R.id.tv_earning_s_profit_month, "field 'mTvEarningSProfitMonth'", TextView.class);
    target.mTvEarningSProfitAll = Utils.findRequiredViewAsType(source, R.id.tv_earning_s_profit_all, "field 'mTvEarningSProfitAll'", TextView.class);
    target.mTvEarningUpProfitDay = Utils.findRequiredViewAsType(source, R.id.tv_earning_up_profit_day, "field 'mTvEarningUpProfitDay'", TextView.class);
    target.mTvEarningUpProfitMonth = Utils.findRequiredViewAsType(source, R.id.tv_earning_up_profit_month, "field 'mTvEarningUpProfitMonth'", TextView.class);
    target.mTvEarningUpProfitAll = Utils.findRequiredViewAsType(source, R.id.tv_earning_up_profit_all, "field 'mTvEarningUpProfitAll'", TextView.class);
    target.mTvEarningUpupProfitDay = Utils.findRequiredViewAsType(source, R.id.tv_earning_upup_profit_day, "field 'mTvEarningUpupProfitDay'", TextView.class);
    target.mTvEarningUpupProfitMonth = Utils.findRequiredViewAsType(source, R.id.tv_earning_upup_profit_month, "field 'mTvEarningUpupProfitMonth'", TextView.class);
    target.mTvEarningUpupProfitAll = Utils.findRequiredViewAsType(source, R.id.tv_earning_upup_profit_all, "field 'mTvEarningUpupProfitAll'", TextView.class);
    target.mTvEarningFirstAgentDeviceAward = Utils.findRequiredViewAsType(source, R.id.tv_earning_first_agent_device_award, "field 'mTvEarningFirstAgentDeviceAward'", TextView.class);
    target.mTvEarningSecondAgentDeviceAward = Utils.findRequiredViewAsType(source, R.id.tv_earning_second_agent_device_award, "field 'mTvEarningSecondAgentDeviceAward'", TextView.class);
    target.mTvEarningCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_earning_card_number, "field 'mTvEarningCardNumber'", TextView.class);
    // The remaining four rows have no activity field. Only the click listener is wired, and the
    // view is remembered here so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.rl_earning_my_card, "method 'onViewClicked'");
    myCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_earning_first_agent_device_award, "method 'onViewClicked'");
    firstAgentDeviceAwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_earning_second_agent_device_award, "method 'onViewClicked'");
    secondAgentDeviceAwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_earning_withdraw, "method 'onViewClicked'");
    withdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and the field nulled before anything is cleared, so a second unbind
    // finds null and throws IllegalStateException instead of clearing twice.
    EarningActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be collected even while the activity
    // object is still referenced.
    target.mTvEarningProfitAll = null;
    target.mTvEarningProfitDay = null;
    target.mTvEarningProfitMonth = null;
    target.mTvEarningProfitToCash = null;
    target.mRlEarningWithdrawTop = null;
    target.mTvEarningSProfitDay = null;
    target.mTvEarningSProfitMonth = null;
    target.mTvEarningSProfitAll = null;
    target.mTvEarningUpProfitDay = null;
    target.mTvEarningUpProfitMonth = null;
    target.mTvEarningUpProfitAll = null;
    target.mTvEarningUpupProfitDay = null;
    target.mTvEarningUpupProfitMonth = null;
    target.mTvEarningUpupProfitAll = null;
    target.mTvEarningFirstAgentDeviceAward = null;
    target.mTvEarningSecondAgentDeviceAward = null;
    target.mTvEarningCardNumber = null;

    // Each anonymous listener captures the activity, so it is detached from its view before the
    // reference is dropped. Otherwise a view that outlives the binding would keep the activity
    // reachable.
    withdrawTopView.setOnClickListener(null);
    withdrawTopView = null;
    myCardView.setOnClickListener(null);
    myCardView = null;
    firstAgentDeviceAwardView.setOnClickListener(null);
    firstAgentDeviceAwardView = null;
    secondAgentDeviceAwardView.setOnClickListener(null);
    secondAgentDeviceAwardView = null;
    withdrawView.setOnClickListener(null);
    withdrawView = null;
  }
}
