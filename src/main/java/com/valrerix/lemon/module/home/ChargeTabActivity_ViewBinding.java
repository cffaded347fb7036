/*
 * Looks up the tab segment and the view pager of a ChargeTabActivity and stores them in its
 * fields, then clears them again. The constructor binds and unbind undoes it. Each binding object
 * unbinds once, and a second call throws.
 */
package com.valrerix.lemon.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.valrerix.lemon.R;

public class ChargeTabActivity_ViewBinding implements Unbinder {
  private ChargeTabActivity target;

  @UiThread
  public ChargeTabActivity_ViewBinding(ChargeTabActivity target) {
    // The one-argument form searches the whole window, starting at its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeTabActivity_ViewBinding(ChargeTabActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type makes this lookup throw, and the quoted field name
    // appears in the message.
    target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.tabSegment, "field 'mTabSegment'", QMUITabSegment.class);
    target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.contentViewPager, "field 'mContentViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeTabActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the views are released, so a repeated unbind finds null and
    // stops at the check above.
    this.target = null;

    target.mTabSegment = null;
    target.mContentViewPager = null;
  }
}
