/*
 * Connects the three annotated view fields of ShareActivity to its layout views, and clears them
 * on unbind.
 */
package com.valrerix.lemon.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrerix.lemon.R;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target) {
    // Lookups default to the activity window's decor view, so the content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.mRvShareList = Utils.findRequiredViewAsType(source, R.id.rv_share_list, "field 'mRvShareList'", RecyclerView.class);
    target.mIvShareQRCode = Utils.findRequiredViewAsType(source, R.id.iv_share_qrcode, "field 'mIvShareQRCode'", ImageView.class);
    target.tv_share_recommend_code = Utils.findRequiredViewAsType(source, R.id.tv_share_recommend_code, "field 'tv_share_recommend_code'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareActivity target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvShareList = null;
    target.mIvShareQRCode = null;
    // Clearing the fields drops the activity's references to its views.
    target.tv_share_recommend_code = null;
  }
}
