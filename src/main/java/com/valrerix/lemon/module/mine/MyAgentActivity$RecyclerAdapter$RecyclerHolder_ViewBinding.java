/*
 * Fills a MyAgentActivity row holder's title, count, expansion layout and nested list fields from
 * its row view, and clears them on unbind. There is only the two-argument constructor, and source
 * is the inflated row passed in by the holder. unbind works once; a second call throws
 * IllegalStateException because target is already null.
 */
package com.valrerix.lemon.module.mine;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.florent37.expansionpanel.ExpansionLayout;
import com.valrerix.lemon.R;

public final class MyAgentActivity$RecyclerAdapter$RecyclerHolder_ViewBinding implements Unbinder {
  private MyAgentActivity.RecyclerAdapter.RecyclerHolder target;

  @UiThread
  public MyAgentActivity$RecyclerAdapter$RecyclerHolder_ViewBinding(
      MyAgentActivity.RecyclerAdapter.RecyclerHolder target, View source) {
    this.target = target;

    target.mTextViewName = Utils.findRequiredViewAsType(source, R.id.list_agent_title, "field 'mTextViewName'", TextView.class);
    target.mTextViewNumber = Utils.findRequiredViewAsType(source, R.id.list_agent_number, "field 'mTextViewNumber'", TextView.class);
    target.expansionLayout = Utils.findRequiredViewAsType(source, R.id.expansionLayout, "field 'expansionLayout'", ExpansionLayout.class);
    // The activity's own list uses the same id, rv_my_agent_list, but this search starts at
    // source, so it returns the list inside this row.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_my_agent_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyAgentActivity.RecyclerAdapter.RecyclerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewName = null;
    target.mTextViewNumber = null;
    target.expansionLayout = null;
    target.mRecyclerView = null;
  }
}
