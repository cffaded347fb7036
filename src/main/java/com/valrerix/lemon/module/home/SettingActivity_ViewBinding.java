/*
 * Connects a SettingActivity to the views in its window. The constructor looks up six views and
 * stores them in the activity's fields. It then finds four row containers and gives each a
 * debounced click listener, and every listener forwards to target.onViewClicked. The four
 * containers are also kept in this object's own fields so that unbind can detach their listeners.
 * unbind clears the activity's fields and those listeners, and it may run only once, because a
 * second call throws.
 */
package com.valrerix.lemon.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrerix.lemon.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and set to null there, which is how unbind detects a repeated call.
   */
  private SettingActivity target;

  /**
   * Kept only so unbind can remove this row's listener; the other three view fields serve the same
   * purpose for their rows.
   */
  private View view2131296776;

  private View view2131296774;

  private View view2131296773;

  private View view2131296777;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws, naming the quoted field, if the view is missing or, in the
    // typed form, is not of the given class.
    target.mTvSettingName = Utils.findRequiredViewAsType(source, R.id.tv_setting_name, "field 'mTvSettingName'", TextView.class);
    target.mTvSettingPhone = Utils.findRequiredViewAsType(source, R.id.tv_setting_phone, "field 'mTvSettingPhone'", TextView.class);
    target.mTvSettingVersion = Utils.findRequiredViewAsType(source, R.id.tv_setting_version, "field 'mTvSettingVersion'", TextView.class);
    // Untyped lookup, so mVUserUpdate is stored as a plain View.
    target.mVUserUpdate = Utils.findRequiredView(source, R.id.iv_user_update, "field 'mVUserUpdate'");
    target.tv_my_recommender = Utils.findRequiredViewAsType(source, R.id.tv_my_recommender, "field 'tv_my_recommender'", TextView.class);
    target.tv_set_recommender = Utils.findRequiredViewAsType(source, R.id.tv_set_recommender, "field 'tv_set_recommender'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_setting_recommender, "method 'onViewClicked'");
    view2131296776 = view;
    // DebouncingOnClickListener ignores clicks that come too soon after one it has handled, so
    // rapid taps reach onViewClicked once. All four rows call the same method, which must tell
    // them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_name, "method 'onViewClicked'");
    view2131296774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_about, "method 'onViewClicked'");
    view2131296773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_update, "method 'onViewClicked'");
    view2131296777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // After the first unbind, target is null, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSettingName = null;
    target.mTvSettingPhone = null;
    target.mTvSettingVersion = null;
    target.mVUserUpdate = null;
    target.tv_my_recommender = null;
    target.tv_set_recommender = null;

    // Removing the listeners releases the anonymous listener objects, which hold a reference to
    // the activity.
    view2131296776.setOnClickListener(null);
    view2131296776 = null;
    view2131296774.setOnClickListener(null);
    view2131296774 = null;
    view2131296773.setOnClickListener(null);
    view2131296773 = null;
    view2131296777.setOnClickListener(null);
    view2131296777 = null;
  }
}
