/*
 * Binds AddCardActivity's seven view fields to the views with matching ids and clears them again
 * on unbind. The one-argument constructor searches the activity's window decor view; the
 * two-argument one searches any given root view.
 */
package com.valrerix.lemon.module.earning;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrerix.lemon.R;
import com.nanchen.bankcardutil.ContentWithSpaceEditText;

public class AddCardActivity_ViewBinding implements Unbinder {
  private AddCardActivity target;

  @UiThread
  public AddCardActivity_ViewBinding(AddCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCardActivity_ViewBinding(AddCardActivity target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the id is missing or the
    // view has another type. A layout change therefore fails at bind time rather than as a null
    // later.
    target.mEtCardNumber = Utils.findRequiredViewAsType(source, R.id.et_card_number, "field 'mEtCardNumber'", ContentWithSpaceEditText.class);
    target.mEtCardType = Utils.findRequiredViewAsType(source, R.id.et_card_type, "field 'mEtCardType'", EditText.class);
    target.mTvNext = Utils.findRequiredViewAsType(source, R.id.tv_add_card_next, "field 'mTvNext'", TextView.class);
    target.mEtCardOwner = Utils.findRequiredViewAsType(source, R.id.et_card_owner, "field 'mEtCardOwner'", EditText.class);
    target.mEtCardPhone = Utils.findRequiredViewAsType(source, R.id.et_card_phone, "field 'mEtCardPhone'", EditText.class);
    target.mEtCardOpenBank = Utils.findRequiredViewAsType(source, R.id.et_card_open_bank, "field 'mEtCardOpenBank'", EditText.class);
    target.mEtCardOpenBankAddress = Utils.findRequiredViewAsType(source, R.id.et_card_open_bank_address, "field 'mEtCardOpenBankAddress'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCardActivity target = this.target;
    // target is cleared before the fields, so a second unbind fails here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtCardNumber = null;
    target.mEtCardType = null;
    target.mTvNext = null;
    target.mEtCardOwner = null;
    target.mEtCardPhone = null;
    target.mEtCardOpenBank = null;
    target.mEtCardOpenBankAddress = null;
  }
}
