/*
 * Shows a scanned cabinet's device id and, when the user taps next, asks DeviceRepository to bind
 * that device to the agent. Both intent extras are read in initView before the next handler is
 * attached, so deviceBindToAgent always sees them. On a successful bind it toasts the server
 * message and then acts on the ADD_DEVICE_FROM value. It either posts the device id on EventBus
 * under one of two keys or opens MerchantManagerActivity in selection mode. In every success path
 * the screen then finishes.
 */
package com.valrerix.lemon.module.scan;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.aries.library.fast.manager.LoggerManager;
import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.library.fast.util.FastUtil;
import com.aries.ui.view.title.TitleBarView;
import com.valrerix.lemon.R;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.module.merchant.MerchantManagerActivity;
import com.valrerix.lemon.repository.DeviceRepository;

import org.simple.eventbus.EventBus;

public class ScanCabinetResultNewActivity extends FastTitleActivity {

    @BindView(R.id.tv_scan_cabinet_new_id)
    TextView mTvScanCabinetNewId;
    @BindView(R.id.tv_scan_cabinet_new_next)
    TextView mTvScanCabinetNewNext;
    @BindView(R.id.tv_scan_cabinet_new_close)
    TextView mTvScanCabinetNewClose;

    /**
     * Intent extra key for the device id; ScannerActivity and MerchantManagerActivity bundles use
     * this same constant, so changing its value changes what all of them read and write.
     */
    public static final String DEVICE_ID = "DEVICE_ID";
    /**
     * Extra key for where the scan began: 0, which is also the value when the extra is absent,
     * means a generic scan; 1 means the device list; any other non-zero value means device detail.
     */
    public static final String ADD_DEVICE_FROM = "ADD_DEVICE_FROM";
    private String deviceId;
    private int addDeviceFrom;

    @Override
    public int getContentLayout() {
        return R.layout.activity_scan_cabinet_result_new;
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        deviceId = getIntent().getStringExtra(DEVICE_ID);
        addDeviceFrom = getIntent().getIntExtra(ADD_DEVICE_FROM, 0);
        LoggerManager.e("deviceId", deviceId);
        // The id is appended straight after the label text, with no separator added here.
        mTvScanCabinetNewId.setText(getString(R.string.label_device_id) + deviceId);
        mTvScanCabinetNewClose.setOnClickListener(v -> finish());
        mTvScanCabinetNewNext.setOnClickListener(v -> deviceBindToAgent());
    }

    private void deviceBindToAgent() {
        DeviceRepository.getInstance().deviceBindToAgent(this, deviceId, new DataListener<String>() {
            @Override
            public void onSuccess(String msg) {
                getUiDelegate().toast(msg);
                // Worked cases: 1 posts to the list key; 2 or -1 post to the detail key; 0 opens
                // the merchant picker with IS_SELECT true and the same device id.
                if (addDeviceFrom != 0) {
                    if (addDeviceFrom == 1) {//设备列表扫码
                        EventBus.getDefault().post(deviceId, "EVENT_KEY_GET_DEVCIE_ID_FOME_LIST");
                    } else {//设备详情扫码
                        EventBus.getDefault().post(deviceId, "EVENT_KEY_GET_DEVCIE_ID_FOME_DETAIL");
                    }
                } else {//其它设备扫码
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("IS_SELECT", true);
                    bundle.putString(DEVICE_ID, deviceId);
                    FastUtil.startActivity(ScanCabinetResultNewActivity.this, MerchantManagerActivity.class, bundle);
                }
                // Runs after every branch, so going back from the merchant picker does not return
                // to this screen.
                finish();
            }
        });
    }
}
