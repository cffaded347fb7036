/*
 * Assigns HomeActivity's bound view fields by looking up each id in a source view and checking its
 * type, and clears them again in unbind. The one-argument constructor uses the window's decor view
 * as the source. unbind may run only once: it drops the target reference before nulling each
 * field.
 */
package com.valrerix.lemon.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.valrerix.lemon.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // The decor view is the window's root, so every view in the activity's layout can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or has another type. The quoted field name
    // is used in that failure message.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.home_mapView, "field 'mMapView'", MapView.class);
    target.mIvHomeDeviceMsg = Utils.findRequiredViewAsType(source, R.id.iv_home_device_msg, "field 'mIvHomeDeviceMsg'", ImageView.class);
    target.mIvHomeMsg = Utils.findRequiredViewAsType(source, R.id.iv_home_msg, "field 'mIvHomeMsg'", ImageView.class);
    target.mIvHomeMine = Utils.findRequiredViewAsType(source, R.id.iv_home_mine, "field 'mIvHomeMine'", ImageView.class);
    target.mIvHomeLocation = Utils.findRequiredViewAsType(source, R.id.iv_home_location, "field 'mIvHomeLocation'", ImageView.class);
    target.mIvHomeNear = Utils.findRequiredViewAsType(source, R.id.iv_home_near, "field 'mIvHomeNear'", ImageView.class);
    target.mIvHomeScan = Utils.findRequiredViewAsType(source, R.id.iv_home_scan, "field 'mIvHomeScan'", ImageView.class);
    target.drawerRoot = Utils.findRequiredViewAsType(source, R.id.drawer_root, "field 'drawerRoot'", DrawerLayout.class);
    target.svSlide = Utils.findRequiredViewAsType(source, R.id.sv_slide, "field 'svSlide'", ScrollView.class);
    target.ll_notice = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'll_notice'", LinearLayout.class);
    target.tv_broadcast = Utils.findRequiredViewAsType(source, R.id.tv_broadcast, "field 'tv_broadcast'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields, so later calls hit the check above.
    this.target = null;

    // Each field is nulled so the activity no longer references its views after unbinding.
    target.mMapView = null;
    target.mIvHomeDeviceMsg = null;
    target.mIvHomeMsg = null;
    target.mIvHomeMine = null;
    target.mIvHomeLocation = null;
    target.mIvHomeNear = null;
    target.mIvHomeScan = null;
    target.drawerRoot = null;
    target.svSlide = null;
    target.ll_notice = null;
    target.tv_broadcast = null;
  }
}
