/*
 * A Butterknife Unbinder that fills ScannerActivity's ZBarView, flash ImageView and flash TextView
 * fields from views with matching ids and nulls them on unbind. Utils.findRequiredViewAsType
 * throws while binding if an id is absent or has another type. unbind may be called only once per
 * binding.
 */
package com.valrerix.lemon.module.scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.valrerix.lemon.R;

public class ScannerActivity_ViewBinding implements Unbinder {
  private ScannerActivity target;

  @UiThread
  public ScannerActivity_ViewBinding(ScannerActivity target) {
    // The decor view is the whole window, so views anywhere in activity_scanner are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScannerActivity_ViewBinding(ScannerActivity target, View source) {
    this.target = target;

    target.mZBarView = Utils.findRequiredViewAsType(source, R.id.zbarview, "field 'mZBarView'", ZBarView.class);
    target.light = Utils.findRequiredViewAsType(source, R.id.flash_img, "field 'light'", ImageView.class);
    target.lightText = Utils.findRequiredViewAsType(source, R.id.flash_tv, "field 'lightText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScannerActivity target = this.target;
    // target is cleared before the fields, so a second unbind is caught here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mZBarView = null;
    target.light = null;
    target.lightText = null;
  }
}
