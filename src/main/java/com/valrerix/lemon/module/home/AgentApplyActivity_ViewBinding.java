/*
 * Butter Knife binding for AgentApplyActivity. The constructor looks up each view by id under a
 * root view and stores it in the matching activity field, and unbind clears those fields again.
 * The target is held only between binding and unbinding.
 */
package com.valrerix.lemon.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrerix.lemon.R;

public class AgentApplyActivity_ViewBinding implements Unbinder {
  private AgentApplyActivity target;

  @UiThread
  public AgentApplyActivity_ViewBinding(AgentApplyActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgentApplyActivity_ViewBinding(AgentApplyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the given class,
    // and the quoted field text names the field in that error.
    target.mIvApplyAgentPersonal = Utils.findRequiredViewAsType(source, R.id.iv_apply_agent_personal, "field 'mIvApplyAgentPersonal'", ImageView.class);
    target.mRlApplyAgentPersonal = Utils.findRequiredViewAsType(source, R.id.rl_apply_agent_personal, "field 'mRlApplyAgentPersonal'", RelativeLayout.class);
    target.mIvApplyAgentCompany = Utils.findRequiredViewAsType(source, R.id.iv_apply_agent_company, "field 'mIvApplyAgentCompany'", ImageView.class);
    target.mRlApplyAgentCompany = Utils.findRequiredViewAsType(source, R.id.rl_apply_agent_company, "field 'mRlApplyAgentCompany'", RelativeLayout.class);
    target.mEtApplyAgentName = Utils.findRequiredViewAsType(source, R.id.et_apply_agent_name, "field 'mEtApplyAgentName'", EditText.class);
    target.mEtApplyAgentTel = Utils.findRequiredViewAsType(source, R.id.et_apply_agent_tel, "field 'mEtApplyAgentTel'", EditText.class);
    target.mEtApplyAgentQq = Utils.findRequiredViewAsType(source, R.id.et_apply_agent_qq, "field 'mEtApplyAgentQq'", EditText.class);
    target.mEtApplyAgentCompany = Utils.findRequiredViewAsType(source, R.id.et_apply_agent_company, "field 'mEtApplyAgentCompany'", EditText.class);
    target.mEtApplyAgentDeviceNumber = Utils.findRequiredViewAsType(source, R.id.et_apply_agent_device_number, "field 'mEtApplyAgentDeviceNumber'", EditText.class);
    target.mEtApplyAgentArea = Utils.findRequiredViewAsType(source, R.id.et_apply_agent_area, "field 'mEtApplyAgentArea'", EditText.class);
    target.mEtApplyAgentAddress = Utils.findRequiredViewAsType(source, R.id.et_apply_agent_address, "field 'mEtApplyAgentAddress'", EditText.class);
    target.mTvApplyAgentOk = Utils.findRequiredViewAsType(source, R.id.tv_apply_agent_ok, "field 'mTvApplyAgentOk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgentApplyActivity target = this.target;
    // Calling unbind twice throws, and the target reference is dropped before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the activity no longer holds its views; code that touches them
    // after this sees null.
    target.mIvApplyAgentPersonal = null;
    target.mRlApplyAgentPersonal = null;
    target.mIvApplyAgentCompany = null;
    target.mRlApplyAgentCompany = null;
    target.mEtApplyAgentName = null;
    target.mEtApplyAgentTel = null;
    target.mEtApplyAgentQq = null;
    target.mEtApplyAgentCompany = null;
    target.mEtApplyAgentDeviceNumber = null;
    target.mEtApplyAgentArea = null;
    target.mEtApplyAgentAddress = null;
    target.mTvApplyAgentOk = null;
  }
}
