/*
 * Connects MyWalletActivity's three view fields and its onViewClicked handler to views looked up
 * in a root view, and clears them again in unbind. The one-argument constructor uses the window's
 * decor view as that root, so the content layout must already be set. Every lookup is required and
 * throws if its id is missing, so the layout must contain all six ids. The three clickable views
 * share one handler, which tells them apart by view id.
 */
package com.valrerix.lemon.module.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrerix.lemon.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners later.
   */
  private View view2131296749;

  private View view2131296755;

  private View view2131296748;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    target.tv_earning_profit_all = Utils.findRequiredViewAsType(source, R.id.tv_earning_profit_all, "field 'tv_earning_profit_all'", TextView.class);
    target.tv_all_profig = Utils.findRequiredViewAsType(source, R.id.tv_all_profig, "field 'tv_all_profig'", TextView.class);
    target.ll_freeze = Utils.findRequiredViewAsType(source, R.id.ll_freeze, "field 'll_freeze'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_earning_my_coupon, "method 'onViewClicked'");
    view2131296749 = view;
    // DebouncingOnClickListener is butterknife's listener that ignores a click that arrives right
    // after another one, which keeps a double tap from opening a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_earning_withdraw, "method 'onViewClicked'");
    view2131296755 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_earning_my_card, "method 'onViewClicked'");
    view2131296748 = view;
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
    MyWalletActivity target = this.target;
    // unbind may run only once; the second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_earning_profit_all = null;
    target.tv_all_profig = null;
    target.ll_freeze = null;

    // Removing the listeners drops the anonymous classes that hold the final target reference, so
    // the views no longer keep the activity reachable.
    view2131296749.setOnClickListener(null);
    view2131296749 = null;
    view2131296755.setOnClickListener(null);
    view2131296755 = null;
    view2131296748.setOnClickListener(null);
    view2131296748 = null;
  }
}
