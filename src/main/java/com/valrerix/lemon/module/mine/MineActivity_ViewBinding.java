/*
 * Connects MineActivity's annotated fields to views in its layout and sends taps on thirteen views
 * to onViewClicked. Each clickable view is also kept in a private field, so unbind can detach its
 * listener. unbind nulls the activity's fields and these references, and throws if it is called a
 * second time.
 */
package com.valrerix.lemon.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrerix.lemon.R;

public class MineActivity_ViewBinding implements Unbinder {
  private MineActivity target;

  /**
   * These references exist only so unbind can remove the click listeners. Three of the views, the
   * name, phone and invitation texts, also fill activity fields.
   */
  private View tvUserNameView;
  private View tvUserPhoneView;
  private View tvUserInvitationView;
  private View rlUserEarningView;
  private View ivUserEditNameView;
  private View rlUserAgentView;
  private View rlUserMerchantView;
  private View rlUserDeviceView;
  private View rlUserShoppingView;
  private View rlUserOrderView;
  private View rlUserAboutView;
  private View tvUserLogoutView;
  private View rlUserUpdateView;

  @UiThread
  public MineActivity_ViewBinding(MineActivity target) {
    // The decor view is the root, so the lookups cover the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineActivity_ViewBinding(final MineActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and its message names the field and method
    // that need it. castView then requires a TextView.
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName' and method 'onViewClicked'");
    target.mTvUserName = Utils.castView(view, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    tvUserNameView = view;
    // DebouncingOnClickListener ignores repeat taps until it re-enables itself, so a quick double
    // tap gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same method, which tells the views apart by their id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_phone, "field 'mTvUserPhone' and method 'onViewClicked'");
    target.mTvUserPhone = Utils.castView(view, R.id.tv_user_phone, "field 'mTvUserPhone'", TextView.class);
    tvUserPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_invitation, "field 'mTvUserinvitation' and method 'onViewClicked'");
    target.mTvUserinvitation = Utils.castView(view, R.id.tv_user_invitation, "field 'mTvUserinvitation'", TextView.class);
    tvUserInvitationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views are fields only and get no listener. mVUserUpdate stays a plain View
    // because the activity only toggles its visibility.
    target.mTvUserCode = Utils.findRequiredViewAsType(source, R.id.tv_user_code, "field 'mTvUserCode'", TextView.class);
    target.mTvUserRank = Utils.findRequiredViewAsType(source, R.id.tv_user_rank, "field 'mTvUserRank'", TextView.class);
    target.mVUserUpdate = Utils.findRequiredView(source, R.id.iv_user_update, "field 'mVUserUpdate'");
    // From here on, views are bound only for clicks, with no activity field, so the message names
    // only the method.
    view = Utils.findRequiredView(source, R.id.rl_user_earning, "method 'onViewClicked'");
    rlUserEarningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user_edit_name, "method 'onViewClicked'");
    ivUserEditNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_agent, "method 'onViewClicked'");
    rlUserAgentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_merchant, "method 'onViewClicked'");
    rlUserMerchantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The device, shopping and order rows get listeners as well, and their taps reach
    // onViewClicked's switch.
    view = Utils.findRequiredView(source, R.id.rl_user_device, "method 'onViewClicked'");
    rlUserDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_shopping, "method 'onViewClicked'");
    rlUserShoppingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_order, "method 'onViewClicked'");
    rlUserOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_about, "method 'onViewClicked'");
    rlUserAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_logout, "method 'onViewClicked'");
    tvUserLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_update, "method 'onViewClicked'");
    rlUserUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the cleanup makes a second unbind throw at the check above instead of
    // touching cleared fields.
    this.target = null;

    target.mTvUserName = null;
    target.mTvUserPhone = null;
    target.mTvUserinvitation = null;
    target.mTvUserCode = null;
    target.mTvUserRank = null;
    target.mVUserUpdate = null;

    // Removing each listener drops the anonymous listener's captured reference to the activity, so
    // views that outlive it do not hold it.
    tvUserNameView.setOnClickListener(null);
    tvUserNameView = null;
    tvUserPhoneView.setOnClickListener(null);
    tvUserPhoneView = null;
    tvUserInvitationView.setOnClickListener(null);
    tvUserInvitationView = null;
    rlUserEarningView.setOnClickListener(null);
    rlUserEarningView = null;
    ivUserEditNameView.setOnClickListener(null);
    ivUserEditNameView = null;
    rlUserAgentView.setOnClickListener(null);
    rlUserAgentView = null;
    rlUserMerchantView.setOnClickListener(null);
    rlUserMerchantView = null;
    rlUserDeviceView.setOnClickListener(null);
    rlUserDeviceView = null;
    rlUserShoppingView.setOnClickListener(null);
    rlUserShoppingView = null;
    rlUserOrderView.setOnClickListener(null);
    rlUserOrderView = null;
    rlUserAboutView.setOnClickListener(null);
    rlUserAboutView = null;
    tvUserLogoutView.setOnClickListener(null);
    tvUserLogoutView = null;
    rlUserUpdateView.setOnClickListener(null);
    rlUserUpdateView = null;
  }
}
