/*
 * Binds MyCardActivity's card RecyclerView and its add button by id, and sets both fields to null
 * in unbind().
 */
package com.valrerix.lemon.module.earning;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrerix.lemon.R;

public class MyCardActivity_ViewBinding implements Unbinder {
  private MyCardActivity target;

  @UiThread
  public MyCardActivity_ViewBinding(MyCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCardActivity_ViewBinding(MyCardActivity target, View source) {
    this.target = target;

    target.mRvMyCardList = Utils.findRequiredViewAsType(source, R.id.rv_my_card_list, "field 'mRvMyCardList'", RecyclerView.class);
    // mVAdd is bound as a plain View, so the check needs only the id to be present, not any
    // particular widget type.
    target.mVAdd = Utils.findRequiredView(source, R.id.tv_card_add, "field 'mVAdd'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCardActivity target = this.target;
    // A second call to unbind() throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvMyCardList = null;
    target.mVAdd = null;
  }
}
