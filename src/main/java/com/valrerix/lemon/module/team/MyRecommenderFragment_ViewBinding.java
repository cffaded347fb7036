/*
 * Connects MyRecommenderFragment's annotated view fields to views found under a given root view,
 * and later clears them. The constructor looks up each id under source, casts the view to the
 * field's type and stores the fragment as target. unbind nulls the same eight fields and then the
 * target, so a second unbind call fails instead of clearing twice.
 */
package com.valrerix.lemon.module.team;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrerix.lemon.R;

public class MyRecommenderFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between binding and unbind; null marks the cleared state that the guard in
   * unbind checks.
   */
  private MyRecommenderFragment target;

  @UiThread
  public MyRecommenderFragment_ViewBinding(MyRecommenderFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent under source or the view has the wrong type, and the
    // quoted string names the field in that failure message.
    target.tv_qiandao_rank = Utils.findRequiredViewAsType(source, R.id.tv_qiandao_rank, "field 'tv_qiandao_rank'", TextView.class);
    target.tv_tuijian_rank = Utils.findRequiredViewAsType(source, R.id.tv_tuijian_rank, "field 'tv_tuijian_rank'", TextView.class);
    target.list_agent_name = Utils.findRequiredViewAsType(source, R.id.list_agent_name, "field 'list_agent_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    target.list_agent_image = Utils.findRequiredViewAsType(source, R.id.list_agent_image, "field 'list_agent_image'", ImageView.class);
    target.rl_all = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rl_all'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRecommenderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are, so even a partly finished unbind makes any
    // later call throw.
    this.target = null;

    target.tv_qiandao_rank = null;
    target.tv_tuijian_rank = null;
    target.list_agent_name = null;
    target.tv_phone = null;
    target.tv_level = null;
    target.tv_code = null;
    target.list_agent_image = null;
    target.rl_all = null;
  }
}
