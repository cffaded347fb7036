/*
 * Shows one device's details, fetched by id, and lets the agent edit the remark, merchant rate,
 * deposit, price and binder, or pop a charger from a slot. loadData calls getDeviceDetail. On
 * success it fills the views, stores the merchant id, name, phone, rate and price, loads the slot
 * list into Adapter, and then chains getDeviceAuth for the binder phone and name. Every successful
 * edit or pop calls getDeviceDetail again. onResume also re-fetches once a first load has
 * succeeded, so changes made on the binder or price screens show on return. The click handlers
 * pass on fields that these callbacks write, so those fields stay null until the matching fetch
 * succeeds.
 */
package com.valrerix.lemon.module.device;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.library.fast.FastManager;
import com.aries.library.fast.dialog.BaseFragmentDialog;
import com.aries.library.fast.dialog.CommonDialog;
import com.aries.library.fast.manager.LoggerManager;
import com.aries.library.fast.module.activity.FastRefreshActivity;
import com.aries.library.fast.util.FastUtil;
import com.aries.library.fast.util.ToastUtil;
import com.aries.ui.view.title.TitleBarView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrerix.lemon.R;
import com.valrerix.lemon.entity.device.Charger;
import com.valrerix.lemon.entity.device.DeviceAuth;
import com.valrerix.lemon.entity.device.DeviceDetail;
import com.valrerix.lemon.helper.UIHelper;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.module.common.EditDialog;
import com.valrerix.lemon.repository.AgentRepository;
import com.valrerix.lemon.repository.DeviceRepository;

public class DeviceDetailActivity extends FastRefreshActivity {

    /**
     * Extra key written by to() and read in initView.
     */
    public static final String DEVICE_ID = "DEVICE_ID";
    @BindView(R.id.tv_device_detail_id)
    TextView mTvDeviceDetailId;
    @BindView(R.id.tv_device_detail_status)
    TextView mTvDeviceDetailStatus;
    @BindView(R.id.tv_device_detail_ip)
    TextView mTvDeviceDetailIp;
    @BindView(R.id.tv_device_detail_can_borrow)
    TextView mTvDeviceDetailCanBorrow;
    @BindView(R.id.tv_device_detail_can_lock_free)
    TextView mTvDeviceDetailCanLockFree;
    @BindView(R.id.tv_device_detail_price)
    TextView mTvDeviceDetailPrice;
    @BindView(R.id.iv_device_detail_binder_rate)
    TextView mIvDeviceDetailBinderRate;
    @BindView(R.id.tv_device_detail_call_binder)
    TextView mTvDeviceDetailCallBinder;
    @BindView(R.id.rv_device_charger_list)
    RecyclerView mRvDeviceChargerList;
    @BindView(R.id.sv_device_detail)
    NestedScrollView mSvDeviceDetail;
    @BindView(R.id.iv_device_detail_setting_binder)
    ImageView mIvDeviceDetailSettingBinder;
    @BindView(R.id.iv_device_detail_binder_deposit)
    TextView mTvDeviceDeposit;
    @BindView(R.id.tv_device_detail_remark)
    TextView mTvDeviceDetailRemark;

    private Adapter mAdapter;
    /**
     * Binder name and phone from getDeviceAuth; on error both take the R.string.nothing text.
     */
    private String anthName;
    private String authTel;
    /**
     * Set only in the detail success callback, so onResume leaves the first load to loadData and
     * refreshes only afterward.
     */
    private boolean isLoaded;
    /**
     * Merchant id as a string, sent with rate and deposit changes.
     */
    private String sid;
    private String sName;
    private String sTel;
    private String deviceId;
    /**
     * Prefills the participation dialog with the rate of the last load.
     */
    private int rate;
    private String devicePrice;

    /**
     * Starts this screen with the device id in the extras bundle that initView reads.
     */
    public static void to(Context context, String deviceId) {
        Bundle bundle = new Bundle();
        bundle.putString(DEVICE_ID, deviceId);
        FastUtil.startActivity(context, DeviceDetailActivity.class, bundle);
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_device_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initChargerList();
        deviceId = getIntent().getStringExtra(DEVICE_ID);
        LoggerManager.e("deviceId", deviceId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes after returning from the binder, price or error screens, whose edits happen
        // outside this activity.
        if (isLoaded) getDeviceDetail();
    }

    @OnClick({R.id.iv_device_detail_setting_binder, R.id.tv_device_detail_participation_btn, R.id.tv_device_detail_call_binder, R.id.tv_device_detail_price_btn, R.id.tv_device_detail_deposit_btn, R.id.v_device_detail_remark_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.v_device_detail_remark_change:
                changeRemark();
                break;

            // Passes the binder values from the last getDeviceAuth; before it succeeds they are
            // null, and the settings screen swaps in its placeholder.
            case R.id.iv_device_detail_setting_binder:
                Bundle bundle = new Bundle();
                bundle.putString(DeviceBinderSettingActivity.MERCHANT_NAME, anthName);
                bundle.putString(DeviceBinderSettingActivity.MERCHANT_TEL, authTel);
                bundle.putString(DeviceBinderSettingActivity.DEVICE_ID, deviceId);
                FastUtil.startActivity(this, DeviceBinderSettingActivity.class, bundle);
                break;
            case R.id.tv_device_detail_call_binder:
                // With no binder phone (empty or the placeholder), the tap opens the
                // binder settings screen instead of dialing.
                if (StringUtils.isEmpty(authTel) || getString(R.string.nothing).equals(authTel)) {
                    Bundle data = new Bundle();
                    data.putString(DeviceBinderSettingActivity.MERCHANT_NAME, anthName);
                    data.putString(DeviceBinderSettingActivity.MERCHANT_TEL, authTel);
                    data.putString(DeviceBinderSettingActivity.DEVICE_ID, deviceId);
                    FastUtil.startActivity(this, DeviceBinderSettingActivity.class, data);
                } else {
                    // Otherwise the binder phone goes to UIHelper.call.
                    UIHelper.call(this, authTel);
                }
                break;

            case R.id.tv_device_detail_participation_btn:
                showParticipationDialog();
                break;
            case R.id.tv_device_detail_deposit_btn:
                showDepositDialog();
                break;

            case R.id.tv_device_detail_price_btn:
                Bundle priceBundle = new Bundle();
                // Keys are written as literals here; devicePrice is the price string from the last
                // successful load.
                priceBundle.putString("DEVICE_ID", deviceId);
                priceBundle.putString("DEVICE_PRICE", devicePrice);
                FastUtil.startActivity(this, ChangePriceActivity.class, priceBundle);
                break;
        }
    }

    private void changeRemark() {
        EditDialog remarkDialog = EditDialog.newInstance(mContext.getString(R.string.please_enter_remark));
        remarkDialog.setListener(new BaseFragmentDialog.OnDialogClickListener() {
            @Override
            public void onPositive() {
                String remark = remarkDialog.getNameEdit().getText().toString();
                // An empty remark only repeats the prompt, and the dialog stays open.
                if (!StringUtils.isEmpty(remark)) {
                    DeviceRepository.getInstance().setRemark(DeviceDetailActivity.this, remark, deviceId, new DataListener<String>() {
                        @Override
                        public void onSuccess(String response) {
                            // The dialog is dismissed only on success, so after a failure the
                            // typed remark remains for another try.
                            getUiDelegate().toast(response);
                            remarkDialog.dismiss();
                            getDeviceDetail();
                        }
                    });
                } else {
                    getUiDelegate().toast(mContext.getString(R.string.please_enter_remark));
                }
            }
        });
        remarkDialog.show(this, "remarkDialog");
    }


    private void showDepositDialog() {
        ChangeDepositDialog changeDepositDialog = ChangeDepositDialog.newInstance(0);
        changeDepositDialog.setListener(new BaseFragmentDialog.OnDialogClickListener() {
            @Override
            public void onPositive() {
                String newDeposit = changeDepositDialog.getInputDeposit();
                // Empty input is ignored, leaving the dialog open.
                if (TextUtils.isEmpty(newDeposit)) return;
                int deposit = Integer.parseInt(newDeposit);
                // 98 shows deposit_tip and keeps the dialog open, while 99 passes. The original
                // string, not the parsed int, is sent.
                if (deposit < 99) {
                    ToastUtil.show(R.string.deposit_tip);
                    return;
                }
                changeDeposit(newDeposit, changeDepositDialog);
            }

            @Override
            public void onCancel() {
                // Hides the soft keyboard from the dialog's input before the default cancel
                // handling.
                KeyboardUtils.hideSoftInput(changeDepositDialog.mEtChangeRate);
                super.onCancel();
            }

        });
        changeDepositDialog.show(this, "ChangeDepositDialog");
    }

    private void changeDeposit(String newDeposit, ChangeDepositDialog changeDepositDialog) {
        // Uses sid and deviceId from the last detail load; the dialog closes only on success.
        AgentRepository.getInstance().changeDeposit(this, sid, newDeposit, deviceId, new DataListener<String>() {
            @Override
            public void onSuccess(String response) {
                getUiDelegate().successToast(response);
                changeDepositDialog.dismiss();
                getDeviceDetail();
            }
        });
    }

    private void showParticipationDialog() {
        ChangeParticipationDialog participationDialog = ChangeParticipationDialog.newInstance(rate);
        participationDialog.setListener(new BaseFragmentDialog.OnDialogClickListener() {
            @Override
            public void onPositive() {
                String newRate = participationDialog.getInputRate();
                // The dialog's isOk decides validity; when it is false nothing is sent and the
                // dialog stays open.
                if (participationDialog.isOk()) {
                    changeMerchantRate(newRate, participationDialog);

                }
            }

            @Override
            public void onCancel() {
                KeyboardUtils.hideSoftInput(participationDialog.mEtChangeRate);
                super.onCancel();
            }
        });
        participationDialog.show(this, "changeParticipationDialog");
    }

    private void initChargerList() {
        //设置列表
        mRvDeviceChargerList.setNestedScrollingEnabled(false);
        mAdapter = new Adapter(R.layout.item_device_charger_list);
        mRvDeviceChargerList.setAdapter(mAdapter);
        mSvDeviceDetail.fullScroll(View.FOCUS_UP);//滑动到顶部
    }


    /**
     * Refresh hook of FastRefreshActivity; it runs the same fetch as every post-edit refresh.
     */
    @Override
    public void loadData() {
        getDeviceDetail();
    }

    private void getDeviceDetail() {
        DeviceRepository.getInstance().getDeviceByAgent(this, deviceId, new DataListener<DeviceDetail>() {
            @Override
            public void onSuccess(DeviceDetail response) {
                mTvDeviceDetailRemark.setText(response.remark);
                mTvDeviceDetailId.setText(response.cabinet_id);
                mTvDeviceDetailStatus.setText(response.status);
                mTvDeviceDetailIp.setText(response.clientip);
                // Borrowable and lock-free counts are shown with the R.string.pcs suffix.
                mTvDeviceDetailCanBorrow.setText(response.can_borrow + getString(R.string.pcs));
                mTvDeviceDetailCanLockFree.setText(response.lock_free + getString(R.string.pcs));
                mTvDeviceDetailPrice.setText(response.price + getString(R.string.yuan_with_hour));
                mIvDeviceDetailBinderRate.setText(mContext.getString(R.string.device_detail_bussiness_ratio) + response.rate + "%");
                mTvDeviceDeposit.setText(mContext.getString(R.string.current_deposit) + response.deposit + mContext.getString(R.string.label_currency_unit));
                // Appending "" turns the response's sid into the string that the rate and deposit
                // requests take.
                sid = response.sid + "";
                sName = response.sname;
                sTel = response.stel;
                rate = response.rate;
                devicePrice = response.price;

                isLoaded = true;
                // Replaces the whole slot list with the response's battery list.
                mAdapter.setNewData(response.battery);

                Log.d("TAG_LOG", "RESPONSE SIZE==" + response.battery.size());
                // The binder lookup runs only after a successful detail load, so the two requests
                // never overlap from this path.
                getDeviceAuth();
                // Reports the successful request to the library's request control for this screen.
                FastManager.getInstance().getHttpRequestControl().httpRequestSuccess(getIHttpRequestControl());
            }

            @Override
            public void onError(int code, String desc) {
                super.onError(code, desc);
                // On failure the error layout replaces the content, and the stored fields keep
                // their earlier values.
                mStatusManager.showErrorLayout();
            }
        });

    }

    private void getDeviceAuth() {
        DeviceRepository.getInstance().getDeviceAuth(this, deviceId, new DataListener<DeviceAuth>(false) {
            @Override
            public void onSuccess(DeviceAuth response) {
                anthName = response.name;
                authTel = response.phone;
                // Display order is phone first, then name, then no_permission; with an empty phone
                // and a name present, the name alone is shown.
                if (!StringUtils.isEmpty(authTel)) {
                    mTvDeviceDetailCallBinder.setText(getString(R.string.device_detail_phone) + ":" + authTel);
                } else if (StringUtils.isEmpty(anthName)) {
                    mTvDeviceDetailCallBinder.setText(R.string.no_permission);
                } else {
                    mTvDeviceDetailCallBinder.setText(anthName);
                }
            }

            @Override
            public void onError(int code, String desc) {
                super.onError(code, desc);
                // The placeholder makes a later tap on the binder row open the settings screen
                // instead of dialing.
                anthName = mContext.getString(R.string.nothing);
                authTel = mContext.getString(R.string.nothing);
                mTvDeviceDetailCallBinder.setText(R.string.no_permission);
            }
        });
    }

    private void changeMerchantRate(final String newRate, final BaseFragmentDialog dialog) {
        // The rate is changed for the merchant sid, not for the device.
        AgentRepository.getInstance().changeMerchantRate(this, sid, newRate, new DataListener<String>() {
            @Override
            public void onSuccess(String response) {
                getUiDelegate().successToast(response);
                dialog.dismiss();
                getDeviceDetail();
            }
        });
    }

    /**
     * Asks for confirmation; the right button dismisses the dialog, then sends the pop request for
     * this device, battery and lock, and refreshes on success.
     */
    private void popCharger(String batteryId, String lockId) {
        new CommonDialog.Builder(this)
                .setMessage(mContext.getString(R.string.pop_device))
                .setRightTextView((dialog, which) -> {
                    dialog.dismiss();
                    DeviceRepository.getInstance().popCharger(this, deviceId, batteryId, lockId, new DataListener<String>() {
                        @Override
                        public void onSuccess(String response) {
                            getUiDelegate().successToast(response);
                            getDeviceDetail();
                        }
                    });
                }).create().show();
    }

    /**
     * Binds each slot row by its type: borrowable, returnable, or any other value, which is shown
     * as a fault slot.
     */
    class Adapter extends BaseQuickAdapter<Charger, BaseViewHolder> {

        public Adapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, Charger item) {
            Log.d("TAG_LOG", "convert===" + item.batteryid);
            // lockid is numeric, so it is concatenated into a string for display and for the pop
            // and error-screen extras.
            helper.setText(R.id.tv_item_charger_id, item.lockid + "");
            helper.setText(R.id.tv_item_charger_id_, "ID: " + item.batteryid);
            // A battery id of "0" hides the ID line.
            helper.getView(R.id.tv_item_charger_id_).setVisibility(item.batteryid.equals("0") ? View.GONE : View.VISIBLE);
            TextView tv_item_charger_statue = helper.getView(R.id.tv_item_charger_statue);
            TextView tv_item_charger_tip = helper.getView(R.id.tv_item_charger_tip);
            TextView tv_item_charger_pop = helper.getView(R.id.tv_item_charger_pop);
            View iv_item_charger_icon_error = helper.getView(R.id.iv_item_charger_icon_error);
            View iv_item_charger_icon_borrow = helper.getView(R.id.iv_item_charger_icon_borrow);
            View iv_item_charger_icon_return = helper.getView(R.id.iv_item_charger_icon_return);
            View iv_item_charger_icon_enter = helper.getView(R.id.iv_item_charger_icon_enter);
            //1 可借 0可还
            if (item.type == 1) {
                tv_item_charger_statue.setText(R.string.label_can_borrow);
                tv_item_charger_pop.setVisibility(View.VISIBLE);
                tv_item_charger_tip.setVisibility(View.GONE);
                iv_item_charger_icon_borrow.setVisibility(View.VISIBLE);
                iv_item_charger_icon_error.setVisibility(View.GONE);
                iv_item_charger_icon_return.setVisibility(View.GONE);
                iv_item_charger_icon_enter.setVisibility(View.GONE);

                helper.itemView.setOnClickListener(v -> {
                    popCharger(item.batteryid, item.lockid + "");
                });
            } else if (item.type == 0) {
                tv_item_charger_statue.setText(R.string.label_can_return);
                tv_item_charger_pop.setVisibility(View.VISIBLE);
                tv_item_charger_tip.setVisibility(View.GONE);
                iv_item_charger_icon_return.setVisibility(View.VISIBLE);
                iv_item_charger_icon_error.setVisibility(View.GONE);
                iv_item_charger_icon_borrow.setVisibility(View.GONE);
                iv_item_charger_icon_enter.setVisibility(View.GONE);
                helper.itemView.setOnClickListener(v -> popCharger(item.batteryid, item.lockid + ""));
            } else {
                // Any other type hides the pop label, shows the power_bank tip and the enter icon,
                // and opens ErrorDeviceActivity on tap.
                tv_item_charger_statue.setText(R.string.label_can_borrow);
                tv_item_charger_pop.setVisibility(View.GONE);
                tv_item_charger_tip.setVisibility(View.VISIBLE);
                tv_item_charger_tip.setText(R.string.power_bank);
                iv_item_charger_icon_borrow.setVisibility(View.VISIBLE);
                iv_item_charger_icon_return.setVisibility(View.GONE);
                iv_item_charger_icon_enter.setVisibility(View.VISIBLE);
                helper.itemView.setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    // The merchant name and phone come from the detail response (sName/sTel), not
                    // from the binder lookup; the keys are literals.
                    bundle.putString("MERCHANT_NAME", sName);
                    bundle.putString("MERCHANT_TEL", sTel);
                    bundle.putString("DEVICE_ID", deviceId);
                    bundle.putString("LOCK_ID", item.lockid + "");
                    bundle.putString("BATTERY_ID", item.batteryid);
                    FastUtil.startActivity(DeviceDetailActivity.this, ErrorDeviceActivity.class, bundle);
                });
            }
        }
    }


}
