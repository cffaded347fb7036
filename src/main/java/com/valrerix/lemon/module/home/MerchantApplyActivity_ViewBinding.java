/*
 * Binds the seven form fields of MerchantApplyActivity to their views by id and clears them again.
 * The one-argument constructor uses the activity window's decor view as the search root. Each
 * lookup requires the view to exist and be an EditText, and fails at bind time otherwise. unbind
 * may run only once, because it drops the target first and a second call then throws
 * IllegalStateException.
 */
package com.valrerix.lemon.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrerix.lemon.R;

public class MerchantApplyActivity_ViewBinding implements Unbinder {
  private MerchantApplyActivity target;

  @UiThread
  public MerchantApplyActivity_ViewBinding(MerchantApplyActivity target) {
    // The decor view covers the whole window, so ids anywhere in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchantApplyActivity_ViewBinding(MerchantApplyActivity target, View source) {
    this.target = target;

    target.mEtApplyMerchantUserName = Utils.findRequiredViewAsType(source, R.id.et_add_merchant_user_name, "field 'mEtApplyMerchantUserName'", EditText.class);
    target.mEtApplyMerchantTel = Utils.findRequiredViewAsType(source, R.id.et_add_merchant_user_tel, "field 'mEtApplyMerchantTel'", EditText.class);
    target.mEtApplyMerchantName = Utils.findRequiredViewAsType(source, R.id.et_add_merchant_merchant_name, "field 'mEtApplyMerchantName'", EditText.class);
    target.mEtApplyMerchantDeviceNumber = Utils.findRequiredViewAsType(source, R.id.et_add_merchant_number, "field 'mEtApplyMerchantDeviceNumber'", EditText.class);
    target.mEtApplyMerchantType = Utils.findRequiredViewAsType(source, R.id.et_add_merchant_type, "field 'mEtApplyMerchantType'", EditText.class);
    target.mEtApplyMerchantArea = Utils.findRequiredViewAsType(source, R.id.et_add_merchant_area, "field 'mEtApplyMerchantArea'", EditText.class);
    target.mEtApplyMerchantAddress = Utils.findRequiredViewAsType(source, R.id.et_add_merchant_address, "field 'mEtApplyMerchantAddress'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the activity drop its references to the views once unbinding is
    // done.
    target.mEtApplyMerchantUserName = null;
    target.mEtApplyMerchantTel = null;
    target.mEtApplyMerchantName = null;
    target.mEtApplyMerchantDeviceNumber = null;
    target.mEtApplyMerchantType = null;
    target.mEtApplyMerchantArea = null;
    target.mEtApplyMerchantAddress = null;
  }
}
