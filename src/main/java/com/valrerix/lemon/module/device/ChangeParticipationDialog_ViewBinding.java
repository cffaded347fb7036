/*
 * Binds the participation dialog's views. The constructor finds the merchant label, the agent
 * label and the rate input under the given root and stores them in the dialog's fields. Each
 * lookup fails if its id is absent or the view has the wrong type. unbind clears all three fields.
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

public class ChangeParticipationDialog_ViewBinding implements Unbinder {
  private ChangeParticipationDialog target;

  @UiThread
  public ChangeParticipationDialog_ViewBinding(ChangeParticipationDialog target, View source) {
    this.target = target;

    target.mTvChangeRateMerchant = Utils.findRequiredViewAsType(source, R.id.tv_change_rate_merchant, "field 'mTvChangeRateMerchant'", TextView.class);
    target.mTvTvChangeRateAgent = Utils.findRequiredViewAsType(source, R.id.tv_tv_change_rate_agent, "field 'mTvTvChangeRateAgent'", TextView.class);
    target.mEtChangeRate = Utils.findRequiredViewAsType(source, R.id.et_change_rate, "field 'mEtChangeRate'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeParticipationDialog target = this.target;
    // A repeated unbind throws instead of touching a dialog that has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvChangeRateMerchant = null;
    target.mTvTvChangeRateAgent = null;
    target.mEtChangeRate = null;
  }
}
