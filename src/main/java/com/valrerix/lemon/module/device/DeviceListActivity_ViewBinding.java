/*
 * Binds the device list activity's three views, the list, the select label and the search box,
 * from its window's decor view, and throws at binding time if any id is missing or has another
 * type. unbind nulls the three fields and the stored activity, and a second call throws
 * IllegalStateException.
 */
package com.valrerix.lemon.module.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrerix.lemon.R;

public class DeviceListActivity_ViewBinding implements Unbinder {
  private DeviceListActivity target;

  @UiThread
  public DeviceListActivity_ViewBinding(DeviceListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceListActivity_ViewBinding(DeviceListActivity target, View source) {
    this.target = target;

    target.mRvDeviceManagerList = Utils.findRequiredViewAsType(source, R.id.rv_device_list, "field 'mRvDeviceManagerList'", RecyclerView.class);
    target.mTvDeviceListSelect = Utils.findRequiredViewAsType(source, R.id.tv_device_list_select, "field 'mTvDeviceListSelect'", TextView.class);
    target.et_shop_search = Utils.findRequiredViewAsType(source, R.id.et_shop_search, "field 'et_shop_search'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what lets the check above catch repeated calls.
    this.target = null;

    target.mRvDeviceManagerList = null;
    target.mTvDeviceListSelect = null;
    target.et_shop_search = null;
  }
}
