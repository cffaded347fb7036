/*
 * Shows the cabinet, owner and contact phone for one battery and offers two actions: calling that
 * phone and popping the battery. initView reads LOCK_ID and BATTERY_ID from the intent and then
 * fetches the battery with getErrorDevice. The response fills device_id, name and tel, which both
 * click handlers read. Until it arrives, tel and device_id are null, so both handlers do nothing
 * when tapped. popCharger sends the device, battery and lock ids together.
 */
package com.valrerix.lemon.module.device;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.ui.view.title.TitleBarView;
import com.blankj.utilcode.util.StringUtils;
import com.valrerix.lemon.R;
import com.valrerix.lemon.entity.device.ErrorDevice;
import com.valrerix.lemon.helper.UIHelper;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.repository.DeviceRepository;

/**
 * <pre>
 *     @describe : 异常设备
 * </pre>
 */
public class ErrorDeviceActivity extends FastTitleActivity {


    @BindView(R.id.tv_error_device_number)
    TextView mTvErrorDeviceNumber;
    @BindView(R.id.tv_error_device_name)
    TextView mTvErrorDeviceName;
    @BindView(R.id.tv_error_device_phone)
    TextView mTvErrorDevicePhone;
    @BindView(R.id.v_error_device_tel)
    View mVErrorDeviceTel;
    @BindView(R.id.v_error_device_pop)
    View mVErrorDevicePop;
    /**
     * tel, device_id and name are set only by the getErrorDevice response; lock_id and battery_id
     * come from the intent.
     */
    private String tel;
    private String device_id;
    private String lock_id;
    private String battery_id;
    private String name;
    public static final String DEVICE_ID = "DEVICE_ID";
    public static final String LOCK_ID = "LOCK_ID";
    public static final String BATTERY_ID = "BATTERY_ID";
    public static final String MERCHANT_NAME = "MERCHANT_NAME";
    public static final String MERCHANT_TEL = "MERCHANT_TEL";

    @Override
    public int getContentLayout() {
        return R.layout.activity_error_device;
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // getStringExtra returns null when the key is absent, and these values are passed on as
        // they are to both repository calls.
        lock_id = getIntent().getStringExtra(LOCK_ID);
        battery_id = getIntent().getStringExtra(BATTERY_ID);
        mVErrorDeviceTel.setOnClickListener(v -> {
            // The StringUtils.isEmpty check skips the call while tel is null or empty.
            if (!StringUtils.isEmpty(tel)) {
                UIHelper.call(this, tel);
            }
        });
        mVErrorDevicePop.setOnClickListener(v -> {
            // Popping needs the cabinet id from the response, so the button does nothing before it
            // has loaded.
            if (!StringUtils.isEmpty(device_id)) {
                popCharger();
            }
        });
        getErrorDevice();
    }


    private void popCharger() {
        DeviceRepository.getInstance().popCharger(this, device_id, battery_id, lock_id, new DataListener<String>() {
            @Override
            public void onSuccess(String data) {
                // Only the success text is shown; no other outcome is handled here.
                getUiDelegate().successToast(data);
            }
        });
    }

    private void getErrorDevice() {
        DeviceRepository.getInstance().getAbnormalBattery(this, battery_id, new DataListener<ErrorDevice>() {
            @Override
            public void onSuccess(ErrorDevice data) {
                name = data.now_agent;
                tel = data.now_tel;
                device_id = data.now_cabinet_id;
                // Each line is a string-resource label followed by the value, so a null value
                // appears as the text "null".
                mTvErrorDeviceNumber.setText(getString(R.string.device_terminal_number) + device_id);
                mTvErrorDeviceName.setText(getString(R.string.device_terminal_belong) + name);
                mTvErrorDevicePhone.setText(getString(R.string.contact_phone) + tel);
            }
        });
    }
}
