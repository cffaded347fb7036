/*
 * Connects a NoticeDialog to its view tree. The constructor looks up noticeImg and the close
 * button by id, stores the image view in the dialog, and routes close clicks to onClose. unbind
 * undoes both.
 */
package com.valrerix.lemon.module;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrerix.lemon.R;

public class NoticeDialog_ViewBinding implements Unbinder {
  private NoticeDialog target;

  private View btnClose;

  @UiThread
  public NoticeDialog_ViewBinding(final NoticeDialog target, View source) {
    this.target = target;

    View view;
    target.noticeImg = Utils.findRequiredViewAsType(source, R.id.noticeImg, "field 'noticeImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'onClose'");
    btnClose = view;
    // The debouncing listener drops a click that arrives right after another, so a quick double
    // tap calls onClose only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeDialog target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noticeImg = null;

    btnClose.setOnClickListener(null);
    btnClose = null;
  }
}
