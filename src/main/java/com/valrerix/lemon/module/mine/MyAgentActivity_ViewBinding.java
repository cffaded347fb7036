/*
 * Links MyAgentActivity's agent list field to the rv_my_agent_list view under the window's decor
 * view, and clears it on unbind. unbind is single-use: after the first call target is null, and a
 * second call throws IllegalStateException.
 */
package com.valrerix.lemon.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrerix.lemon.R;

public class MyAgentActivity_ViewBinding implements Unbinder {
  private MyAgentActivity target;

  @UiThread
  public MyAgentActivity_ViewBinding(MyAgentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAgentActivity_ViewBinding(MyAgentActivity target, View source) {
    this.target = target;

    // The search starts at the decor view, so it finds the top-level list. The same id inside each
    // row is bound separately by the holder's binding, starting from the row.
    target.mRvMyAgentList = Utils.findRequiredViewAsType(source, R.id.rv_my_agent_list, "field 'mRvMyAgentList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAgentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvMyAgentList = null;
  }
}
