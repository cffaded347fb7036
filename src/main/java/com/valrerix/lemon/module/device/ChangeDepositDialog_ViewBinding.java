/*
 * Binds the deposit dialog's single input. The constructor finds et_change_rate under the given
 * root and stores it in mEtChangeRate, and unbind clears that field again.
 */
package com.valrerix.lemon.module.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrerix.lemon.R;

public class ChangeDepositDialog_ViewBinding implements Unbinder {
  private ChangeDepositDialog target;

  @UiThread
  public ChangeDepositDialog_ViewBinding(ChangeDepositDialog target, View source) {
    this.target = target;

    target.mEtChangeRate = Utils.findRequiredViewAsType(source, R.id.et_change_rate, "field 'mEtChangeRate'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeDepositDialog target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtChangeRate = null;
  }
}
