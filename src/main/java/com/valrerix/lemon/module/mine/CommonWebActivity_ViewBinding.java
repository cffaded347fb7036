/*
 * Binds a CommonWebActivity's webView and agree_ll fields to views in its layout, and clears them
 * on unbind. The one-argument constructor searches the window's decor view, while the two-argument
 * one takes any root view. unbind works only once, because it nulls target and a second call
 * throws IllegalStateException.
 */
package com.valrerix.lemon.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrerix.lemon.R;

public class CommonWebActivity_ViewBinding implements Unbinder {
  private CommonWebActivity target;

  @UiThread
  public CommonWebActivity_ViewBinding(CommonWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonWebActivity_ViewBinding(CommonWebActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is absent or the view has another type.
    // The quoted field name goes into that error message.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.agree_ll = Utils.findRequiredViewAsType(source, R.id.agree_ll, "field 'agree_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so a repeated unbind stops at the check
    // above.
    this.target = null;

    target.webView = null;
    target.agree_ll = null;
  }
}
