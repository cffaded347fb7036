/*
 * Binds DeviceAwardActivity's date text and list fields to their views and nulls them on unbind.
 * The one-argument constructor searches the window's decor view, and the other searches any
 * supplied root.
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

public class DeviceAwardActivity_ViewBinding implements Unbinder {
  private DeviceAwardActivity target;

  @UiThread
  public DeviceAwardActivity_ViewBinding(DeviceAwardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceAwardActivity_ViewBinding(DeviceAwardActivity target, View source) {
    this.target = target;

    // Throws an IllegalStateException naming the field if the id is absent or the view has another
    // type.
    target.mTvDeviceAwardDate = Utils.findRequiredViewAsType(source, R.id.tv_device_award_date, "field 'mTvDeviceAwardDate'", TextView.class);
    target.mRvDeviceAwardList = Utils.findRequiredViewAsType(source, R.id.rv_device_award_list, "field 'mRvDeviceAwardList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceAwardActivity target = this.target;
    // target is nulled first, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDeviceAwardDate = null;
    target.mRvDeviceAwardList = null;
  }
}
