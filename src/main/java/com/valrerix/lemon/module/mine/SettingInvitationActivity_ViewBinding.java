/*
 * Connects the two annotated view fields of SettingInvitationActivity to the views in its layout,
 * and clears them again on unbind.
 */
package com.valrerix.lemon.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrerix.lemon.R;

public class SettingInvitationActivity_ViewBinding implements Unbinder {
  private SettingInvitationActivity target;

  @UiThread
  public SettingInvitationActivity_ViewBinding(SettingInvitationActivity target) {
    // With no source view given, lookups run against the activity window's decor view, so the
    // content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingInvitationActivity_ViewBinding(SettingInvitationActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws here instead of leaving the field null.
    target.mEtInvitationCode = Utils.findRequiredViewAsType(source, R.id.et_setting_invitation_code, "field 'mEtInvitationCode'", EditText.class);
    target.mTvInvitationOk = Utils.findRequiredViewAsType(source, R.id.tv_setting_invitation_ok, "field 'mTvInvitationOk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingInvitationActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtInvitationCode = null;
    target.mTvInvitationOk = null;
  }
}
