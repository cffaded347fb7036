/*
 * Binds the four views that DeviceBinderSettingActivity uses, looking each one up by id, and
 * clears them again on unbind. The one-argument constructor searches from the window's decor view,
 * so the content layout must already be set. findRequiredViewAsType receives a field description
 * to use in its error when a view is missing or of the wrong type.
 */
package com.valrerix.lemon.module.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrerix.lemon.R;

public class DeviceBinderSettingActivity_ViewBinding implements Unbinder {
  private DeviceBinderSettingActivity target;

  @UiThread
  public DeviceBinderSettingActivity_ViewBinding(DeviceBinderSettingActivity target) {
    // The decor view covers the whole window, so every id in the activity's content layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceBinderSettingActivity_ViewBinding(DeviceBinderSettingActivity target, View source) {
    this.target = target;

    target.mTvDeviceBinderPhoneName = Utils.findRequiredViewAsType(source, R.id.tv_device_binder_phone_name, "field 'mTvDeviceBinderPhoneName'", TextView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mTvDeviceBinderOk = Utils.findRequiredViewAsType(source, R.id.tv_device_binder_ok, "field 'mTvDeviceBinderOk'", TextView.class);
    target.mTvDeviceBinderDelete = Utils.findRequiredViewAsType(source, R.id.tv_device_binder_delete, "field 'mTvDeviceBinderDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceBinderSettingActivity target = this.target;
    // target is cleared before the fields, so a second unbind finds null and throws instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDeviceBinderPhoneName = null;
    target.mEtName = null;
    target.mTvDeviceBinderOk = null;
    target.mTvDeviceBinderDelete = null;
  }
}
