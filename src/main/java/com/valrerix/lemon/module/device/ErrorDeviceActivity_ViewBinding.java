/*
 * Connects ErrorDeviceActivity's five view fields to the views in a given root and clears them on
 * unbind. The three text fields are looked up and cast to TextView, and the two plain View fields
 * are looked up without a cast. A missing id makes the constructor throw. unbind may be called
 * only once: it nulls the fields and drops the target, and a second call throws.
 */
package com.valrerix.lemon.module.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrerix.lemon.R;

public class ErrorDeviceActivity_ViewBinding implements Unbinder {
  private ErrorDeviceActivity target;

  @UiThread
  public ErrorDeviceActivity_ViewBinding(ErrorDeviceActivity target) {
    // The decor view of the activity's window is the root searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ErrorDeviceActivity_ViewBinding(ErrorDeviceActivity target, View source) {
    this.target = target;

    target.mTvErrorDeviceNumber = Utils.findRequiredViewAsType(source, R.id.tv_error_device_number, "field 'mTvErrorDeviceNumber'", TextView.class);
    target.mTvErrorDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_error_device_name, "field 'mTvErrorDeviceName'", TextView.class);
    target.mTvErrorDevicePhone = Utils.findRequiredViewAsType(source, R.id.tv_error_device_phone, "field 'mTvErrorDevicePhone'", TextView.class);
    // findRequiredView does no type check, since these two fields are declared as plain View.
    target.mVErrorDeviceTel = Utils.findRequiredView(source, R.id.v_error_device_tel, "field 'mVErrorDeviceTel'");
    target.mVErrorDevicePop = Utils.findRequiredView(source, R.id.v_error_device_pop, "field 'mVErrorDevicePop'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ErrorDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvErrorDeviceNumber = null;
    target.mTvErrorDeviceName = null;
    target.mTvErrorDevicePhone = null;
    target.mVErrorDeviceTel = null;
    target.mVErrorDevicePop = null;
  }
}
