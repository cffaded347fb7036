/*
 * Binds the views of a device detail activity to its fields and routes six clicks to it, looking
 * up each view by id under one root view. The constructor stores the activity, fills thirteen of
 * its fields, and gives six views a debouncing listener that calls the activity's onViewClicked
 * with the clicked view, so that method has to tell them apart by view id. The six clicked views
 * are also kept here so unbind can detach their listeners. unbind may run only once, after
 * binding, and clears both the activity's fields and these references.
 */
package com.valrerix.lemon.module.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrerix.lemon.R;

public class DeviceDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is null after unbind, which is how a second unbind call is detected.
   */
  private DeviceDetailActivity target;

  /**
   * References to the clicked views, kept only so unbind can remove their listeners. The last four
   * have no field in the activity.
   */
  private View tvDeviceDetailCallBinderView;
  private View ivDeviceDetailSettingBinderView;

  private View tvDeviceDetailPriceBtnView;
  private View tvDeviceDetailParticipationBtnView;
  private View vDeviceDetailRemarkChangeView;
  private View tvDeviceDetailDepositBtnView;

  /**
   * Uses the window's decor view as the search root, so every id must be present somewhere in the
   * activity's current view tree.
   */
  @UiThread
  public DeviceDetailActivity_ViewBinding(DeviceDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceDetailActivity_ViewBinding(final DeviceDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent under the root or the view is not of the
    // given class. A layout change that drops or retypes one of these views therefore fails here
    // at binding time rather than later. The quoted text names the field in that error.
    target.mRvDeviceChargerList = Utils.findRequiredViewAsType(source, R.id.rv_device_charger_list, "field 'mRvDeviceChargerList'", RecyclerView.class);
    target.mSvDeviceDetail = Utils.findRequiredViewAsType(source, R.id.sv_device_detail, "field 'mSvDeviceDetail'", NestedScrollView.class);
    target.mTvDeviceDetailRemark = Utils.findRequiredViewAsType(source, R.id.tv_device_detail_remark, "field 'mTvDeviceDetailRemark'", TextView.class);
    target.mTvDeviceDetailId = Utils.findRequiredViewAsType(source, R.id.tv_device_detail_id, "field 'mTvDeviceDetailId'", TextView.class);
    target.mTvDeviceDetailStatus = Utils.findRequiredViewAsType(source, R.id.tv_device_detail_status, "field 'mTvDeviceDetailStatus'", TextView.class);
    target.mTvDeviceDetailIp = Utils.findRequiredViewAsType(source, R.id.tv_device_detail_ip, "field 'mTvDeviceDetailIp'", TextView.class);
    target.mTvDeviceDetailCanBorrow = Utils.findRequiredViewAsType(source, R.id.tv_device_detail_can_borrow, "field 'mTvDeviceDetailCanBorrow'", TextView.class);
    target.mTvDeviceDetailCanLockFree = Utils.findRequiredViewAsType(source, R.id.tv_device_detail_can_lock_free, "field 'mTvDeviceDetailCanLockFree'", TextView.class);
    target.mTvDeviceDetailPrice = Utils.findRequiredViewAsType(source, R.id.tv_device_detail_price, "field 'mTvDeviceDetailPrice'", TextView.class);
    // A view bound to both a field and a click is first looked up untyped and then cast, so the
    // same object can also receive the listener.
    view = Utils.findRequiredView(source, R.id.tv_device_detail_call_binder, "field 'mTvDeviceDetailCallBinder' and method 'onViewClicked'");
    target.mTvDeviceDetailCallBinder = Utils.castView(view, R.id.tv_device_detail_call_binder, "field 'mTvDeviceDetailCallBinder'", TextView.class);
    tvDeviceDetailCallBinderView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has run again
    // after the first one, so a rapid double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_device_detail_setting_binder, "field 'mIvDeviceDetailSettingBinder' and method 'onViewClicked'");
    target.mIvDeviceDetailSettingBinder = Utils.castView(view, R.id.iv_device_detail_setting_binder, "field 'mIvDeviceDetailSettingBinder'", ImageView.class);
    ivDeviceDetailSettingBinderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvDeviceDetailBinderRate = Utils.findRequiredViewAsType(source, R.id.iv_device_detail_binder_rate, "field 'mIvDeviceDetailBinderRate'", TextView.class);
    target.mTvDeviceDeposit = Utils.findRequiredViewAsType(source, R.id.iv_device_detail_binder_deposit, "field 'mTvDeviceDeposit'", TextView.class);
    // These four views exist only for their clicks, so nothing is written to the activity for
    // them.
    view = Utils.findRequiredView(source, R.id.tv_device_detail_price_btn, "method 'onViewClicked'");
    tvDeviceDetailPriceBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_device_detail_participation_btn, "method 'onViewClicked'");
    tvDeviceDetailParticipationBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_device_detail_remark_change, "method 'onViewClicked'");
    vDeviceDetailRemarkChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_device_detail_deposit_btn, "method 'onViewClicked'");
    tvDeviceDetailDepositBtnView = view;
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
    DeviceDetailActivity target = this.target;
    // A repeated unbind fails fast here instead of nulling everything a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvDeviceChargerList = null;
    target.mSvDeviceDetail = null;
    target.mTvDeviceDetailRemark = null;
    target.mTvDeviceDetailId = null;
    target.mTvDeviceDetailStatus = null;
    target.mTvDeviceDetailIp = null;
    target.mTvDeviceDetailCanBorrow = null;
    target.mTvDeviceDetailCanLockFree = null;
    target.mTvDeviceDetailPrice = null;
    target.mTvDeviceDetailCallBinder = null;
    target.mIvDeviceDetailSettingBinder = null;
    target.mIvDeviceDetailBinderRate = null;
    target.mTvDeviceDeposit = null;

    // Removing each listener lets go of the anonymous class, which holds the activity, on views
    // that may outlive it.
    tvDeviceDetailCallBinderView.setOnClickListener(null);
    tvDeviceDetailCallBinderView = null;
    ivDeviceDetailSettingBinderView.setOnClickListener(null);
    ivDeviceDetailSettingBinderView = null;
    tvDeviceDetailPriceBtnView.setOnClickListener(null);
    tvDeviceDetailPriceBtnView = null;
    tvDeviceDetailParticipationBtnView.setOnClickListener(null);
    tvDeviceDetailParticipationBtnView = null;
    vDeviceDetailRemarkChangeView.setOnClickListener(null);
    vDeviceDetailRemarkChangeView = null;
    tvDeviceDetailDepositBtnView.setOnClickListener(null);
    tvDeviceDetailDepositBtnView = null;
  }
}
