/*
 * Connects DeviceManagerActivity's view fields to the views in a given root and clears them on
 * unbind. Each field is looked up by its layout id and cast to the field's type; a missing id or a
 * wrong view type makes the constructor throw. unbind may be called only once: it nulls every
 * bound field and drops the target, so a second call throws IllegalStateException.
 */
package com.valrerix.lemon.module.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrerix.lemon.R;

public class DeviceManagerActivity_ViewBinding implements Unbinder {
  private DeviceManagerActivity target;

  @UiThread
  public DeviceManagerActivity_ViewBinding(DeviceManagerActivity target) {
    // With no root given, the activity window's decor view is searched, so setContentView must
    // have run before this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceManagerActivity_ViewBinding(DeviceManagerActivity target, View source) {
    this.target = target;

    target.mRvDeviceManagerList = Utils.findRequiredViewAsType(source, R.id.rv_device_manager_list, "field 'mRvDeviceManagerList'", RecyclerView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_device_total = Utils.findRequiredViewAsType(source, R.id.tv_device_total, "field 'tv_device_total'", TextView.class);
    target.tv_device_used = Utils.findRequiredViewAsType(source, R.id.tv_device_used, "field 'tv_device_used'", TextView.class);
    target.tv_device_not_used = Utils.findRequiredViewAsType(source, R.id.tv_device_not_used, "field 'tv_device_not_used'", TextView.class);
    target.et_shop_search = Utils.findRequiredViewAsType(source, R.id.et_shop_search, "field 'et_shop_search'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceManagerActivity target = this.target;
    // Marks the bindings as cleared; the reference is dropped before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvDeviceManagerList = null;
    target.tv_name = null;
    target.tv_device_total = null;
    target.tv_device_used = null;
    target.tv_device_not_used = null;
    target.et_shop_search = null;
    target.iv_head = null;
  }
}
