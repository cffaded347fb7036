/*
 * Binds MyTeamFragment's two count labels from a root view and later clears them. The constructor
 * looks up both ids and stores the fragment. unbind nulls both fields and the stored target, and
 * throws if it is called again.
 */
package com.valrerix.lemon.module.team;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrerix.lemon.R;

public class MyTeamFragment_ViewBinding implements Unbinder {
  private MyTeamFragment target;

  @UiThread
  public MyTeamFragment_ViewBinding(MyTeamFragment target, View source) {
    this.target = target;

    // The lookup fails if tv_agent_level1 is missing under source or is not a TextView.
    target.tv_agent_level1 = Utils.findRequiredViewAsType(source, R.id.tv_agent_level1, "field 'tv_agent_level1'", TextView.class);
    target.tv_agent_level2 = Utils.findRequiredViewAsType(source, R.id.tv_agent_level2, "field 'tv_agent_level2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTeamFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_agent_level1 = null;
    target.tv_agent_level2 = null;
  }
}
