/*
 * Binds MyTeamSecondActivity's RecyclerView field and later clears it. The one-argument
 * constructor searches from the activity window's decor view, so the content view must already be
 * set. unbind nulls the field and the target, and a second call throws.
 */
package com.valrerix.lemon.module.team;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrerix.lemon.R;

public class MyTeamSecondActivity_ViewBinding implements Unbinder {
  private MyTeamSecondActivity target;

  @UiThread
  public MyTeamSecondActivity_ViewBinding(MyTeamSecondActivity target) {
    // The decor view is the root of the whole window, so any view in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTeamSecondActivity_ViewBinding(MyTeamSecondActivity target, View source) {
    this.target = target;

    // The lookup fails if rv_my_agent_list is missing or is not a RecyclerView.
    target.mRvMyAgentList = Utils.findRequiredViewAsType(source, R.id.rv_my_agent_list, "field 'mRvMyAgentList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTeamSecondActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvMyAgentList = null;
  }
}
