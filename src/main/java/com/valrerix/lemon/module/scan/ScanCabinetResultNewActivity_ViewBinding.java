/*
 * A Butterknife Unbinder that fills ScanCabinetResultNewActivity's three TextView fields from
 * views with matching ids and clears them again on unbind. Utils.findRequiredViewAsType throws
 * while binding if an id is missing from the layout or has the wrong type, so the layout and the
 * field types must stay in step. unbind may be called only once per binding.
 */
package com.valrerix.lemon.module.scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrerix.lemon.R;

public class ScanCabinetResultNewActivity_ViewBinding implements Unbinder {
  private ScanCabinetResultNewActivity target;

  @UiThread
  public ScanCabinetResultNewActivity_ViewBinding(ScanCabinetResultNewActivity target) {
    // The decor view is the whole window, so views anywhere in the content layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanCabinetResultNewActivity_ViewBinding(ScanCabinetResultNewActivity target,
      View source) {
    this.target = target;

    target.mTvScanCabinetNewId = Utils.findRequiredViewAsType(source, R.id.tv_scan_cabinet_new_id, "field 'mTvScanCabinetNewId'", TextView.class);
    target.mTvScanCabinetNewNext = Utils.findRequiredViewAsType(source, R.id.tv_scan_cabinet_new_next, "field 'mTvScanCabinetNewNext'", TextView.class);
    target.mTvScanCabinetNewClose = Utils.findRequiredViewAsType(source, R.id.tv_scan_cabinet_new_close, "field 'mTvScanCabinetNewClose'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanCabinetResultNewActivity target = this.target;
    // target is cleared before the fields are, so a second unbind is detected here and throws
    // instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvScanCabinetNewId = null;
    target.mTvScanCabinetNewNext = null;
    target.mTvScanCabinetNewClose = null;
  }
}
