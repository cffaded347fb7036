/*
 * Runs a ZBar camera QR scanner and routes each decoded code for agent users. The camera starts on
 * each resume, stops in onStop and is released in onDestroy. A result split on "=" whose first
 * part is "Referrer" sends the referral code to UserRepository. Any other result treats the last
 * part as a device id. With ADD_DEVICE_FROM 0 the device's status is looked up and leads to one of
 * four outcomes; otherwise the device is bound to the merchant given by ADD_DEVICE_SID. Each path
 * that keeps this screen open calls startSpot so recognition resumes.
 */
package com.valrerix.lemon.module.scan;

import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.aries.library.fast.dialog.CommonDialog;
import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.library.fast.util.FastUtil;
import com.aries.ui.util.StatusBarUtil;
import com.aries.ui.view.title.TitleBarView;
import com.valrerix.lemon.R;
import com.valrerix.lemon.constant.UserInfo;
import com.valrerix.lemon.entity.device.BindStatus;
import com.valrerix.lemon.entity.device.DeviceStatus;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.module.device.DeviceDetailActivity;
import com.valrerix.lemon.module.device.DeviceListActivity;
import com.valrerix.lemon.module.merchant.MerchantManagerActivity;
import com.valrerix.lemon.repository.DeviceRepository;
import com.valrerix.lemon.repository.UserRepository;

public class ScannerActivity extends FastTitleActivity implements QRCodeView.Delegate{

    @BindView(R.id.flash_img)
    ImageView light;
    @BindView(R.id.flash_tv)
    TextView lightText;
    @BindView(R.id.zbarview)
    ZBarView mZBarView;

    /**
     * Flashlight state, false at start; the click handler reads it before flipping it.
     */
    private boolean on;
    /**
     * Same string value as ScanCabinetResultNewActivity.ADD_DEVICE_FROM but a separate constant;
     * here 0 or absent means look up the status, and any other value means bind to merchant sid.
     */
    public static final String ADD_DEVICE_FROM = "ADD_DEVICE_FROM";
    /**
     * Extra key for the merchant sid, used only by the two bind-to-merchant requests; it stays
     * null when the extra is absent.
     */
    public static final String ADD_DEVICE_SID = "ADD_DEVICE_SID";
    private int addDeviceFrom;
    private String sid;
    @Override
    public int getContentLayout() {
        return R.layout.activity_scanner;
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setBgColor(getResources().getColor(R.color.text_333333));
        titleBar.setLeftText(R.string.return_with_space);
        titleBar.setLeftTextColor(getResources().getColor(R.color.white));
        titleBar.setLeftTextDrawable(R.drawable.icon_page_back_white);
        titleBar.setDividerVisible(false);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Dark status bar text is set only where the platform supports changing the status bar
        // font.
        if (StatusBarUtil.isSupportStatusBarFontChange()) {
            StatusBarUtil.setStatusBarDarkMode(this);
        }
        addDeviceFrom=getIntent().getIntExtra(ADD_DEVICE_FROM,0);
        sid=getIntent().getStringExtra(ADD_DEVICE_SID);
        initScanView();
    }

    protected void initScanView() {
        mZBarView.setDelegate(this);
        //开关闪光灯
        findViewById(R.id.flash_ll).setOnClickListener(view -> {
            if (on) {
                mZBarView.closeFlashlight();
            } else {
                mZBarView.openFlashlight();
            }
            // Both lines use the value from before the flip: if on was false, the flash has just
            // been opened, flashlight_on is shown, and on then becomes true.
            light.setImageResource(on ? R.drawable.flashlight_off : R.drawable.flashlight_on);
            lightText.setText(getString(on ? R.string.flash_close : R.string.open));
            on = !on;
        });
    }



    @Override
    protected void onStart() {
        super.onStart();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Started again on every resume, pairing with stopCamera in onStop, so returning from the
        // dialog or another screen restarts the preview and recognition.
        mZBarView.startCamera();
        mZBarView.startSpotAndShowRect();
    }
    @Override
    protected void onStop() {
        // The camera is stopped before the superclass call so it is released whenever the screen
        // is no longer visible.
        mZBarView.stopCamera();//用于关闭摄像头
        super.onStop();
    }
    @Override
    protected void onDestroy() {
        mZBarView.onDestroy();//销毁二维码扫描控件
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // A 200 ms buzz confirms each decoded result before it is processed.
        vibrator.vibrate(200);
    }

    //扫描二维码的结果
    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.i(TAG, "result:" + result);
        vibrate();
        try {
            // Only agent users get a result handled; for anyone else the decoded text is dropped
            // here.
            if (UserInfo.isAgent()){
                if (result != null && !"".equals(result)) {
                    // Examples: "Referrer=AB12" gives ["Referrer","AB12"] and setCode("AB12");
                    // "sn=778" gives device id "778"; text with no "=" is used whole as the id.
                    String parts[] = result.split("=");
                    if (parts[0].equals("Referrer")) {
                        setCode(parts[1]);
                    } else {
                        // 0 means scanned from a generic entry, so the status decides the next
                        // screen; a non-zero value means a merchant is adding a device, so it is
                        // bound straight away.
                        if (addDeviceFrom==0) {
                            getDeviceStatue(parts[parts.length - 1]);
                        } else {
                            deviceBindToMerchant(parts[parts.length - 1]);
                        }
                    }
                } else {
                    getUiDelegate().warningToast(getString(R.string.qr_code_invalidation));
                    mZBarView.startSpot();
                }
            } else {
                UserInfo.isMerchant();
            }
        } catch (Exception e) {
            // Any exception, including the index error above, is printed and scanning restarts.
            e.printStackTrace();
            mZBarView.startSpot();
        }

    }

    //摄像头打开出错的回调
    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e(TAG, "打开相机出错");
    }

    //摄像头环境亮度发生变化的回调
    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    private void setCode(String code) {
        // On success it shows the message and closes the scanner; appending "" keeps the toast
        // text a String even when msg is null.
        UserRepository.getInstance().setCode(mContext, code, new DataListener<String>() {
            @Override
            public void onSuccess(String msg) {
                Toast.makeText(ScannerActivity.this, msg + "", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    /**
     * 扫码后绑定设备到商户
     */
    private void deviceBindToMerchant(String result){
        // BindStatus type 1 means the device already has a merchant and the user is asked to
        // confirm; any other type counts as a finished bind.
        DeviceRepository.getInstance().deviceBindToMerchant(this, sid,result, new DataListener<BindStatus>() {
            @Override
            public void onSuccess(BindStatus data) {
                if (data.type == 1) {//1表示已经被绑定
                    // deviceBindToMerchantSure runs only from the dialog's right button. Nothing
                    // else here replaces an existing binding; the left button scans again.
                    new CommonDialog.Builder(ScannerActivity.this).setMessage(getString(R.string.cabin_has_shop)).setLeftTextView((dialog, which) -> mZBarView.startSpot()).setRightTextView((dialog, which) -> {
                        dialog.dismiss();
                        deviceBindToMerchantSure(result);
                    }).create().show();
                } else {
                    getUiDelegate().successToast(getString(R.string.bind_success));
                    // After a bind the flow ends on the device's detail page through
                    // onAgentBelong.
                    onAgentBelong(result);
                }
            }
            @Override
            public void onError(int errorCode, String message) {
                super.onError(errorCode, message);
                mZBarView.startSpot();
            }
        });
    }
    /**
     * 确认绑定到商户
     */
    private void deviceBindToMerchantSure(String deviceId) {
        // Sends the same sid and device id as the first bind request, but only after the user has
        // confirmed in the dialog.
        DeviceRepository.getInstance().deviceBindToMerchantSure(this, sid,deviceId, new DataListener<String>() {
            @Override
            public void onSuccess(String msg) {
                getUiDelegate().successToast(getString(R.string.bind_success));
                onAgentBelong(deviceId);
            }
            @Override
            public void onError(int errorCode, String message) {
                super.onError(errorCode, message);
                mZBarView.startSpot();
            }
        });
    }

    /**
     * 查询设备状态
     */
    private void getDeviceStatue(String deviceId) {
        DeviceRepository.getInstance().getDeviceStatus(this, deviceId, new DataListener<DeviceStatus>() {
            @Override
            public void onSuccess(DeviceStatus data) {
                // Status codes: 0 opens the unbound-device result screen, 1 opens the merchant
                // picker, 2 opens the device detail and 3 warns and rescans. Any other type
                // matches no case, so nothing happens and recognition is not restarted.
                switch (data.type) {
                    case 0:
                        onNoAgent(deviceId);
                        break;
                    case 1:
                        onNoMerchant(deviceId);
                        break;
                    case 2:
                        onAgentBelong(deviceId);
                        break;
                    case 3:
                        onMerchantBelong();
                        break;
                }
            }
            @Override
            public void onError(int errorCode, String message) {
                super.onError(errorCode, message);
                mZBarView.startSpot();
            }
        });
    }
    /**
     * 设备没有归属的代理商
     */
    private void onNoAgent(String deviceId) {
        Bundle bundle = new Bundle();
        // No ADD_DEVICE_FROM is put here, so the result screen reads 0 and, after binding, opens
        // the merchant picker.
        bundle.putString(ScanCabinetResultNewActivity.DEVICE_ID, deviceId);
        FastUtil.startActivity(this, ScanCabinetResultNewActivity.class, bundle);
        finish();
    }
    /**
     * 设备有代理，但是没有对应的商户
     */
    private void onNoMerchant(String deviceId) {
        Bundle bundle = new Bundle();
        // Same IS_SELECT key and DEVICE_ID key that ScanCabinetResultNewActivity uses when it
        // opens the merchant picker.
        bundle.putBoolean("IS_SELECT", true);
        bundle.putString(ScanCabinetResultNewActivity.DEVICE_ID, deviceId);
        FastUtil.startActivity(this, MerchantManagerActivity.class, bundle);
        finish();
    }
    /**
     * 设备有代理商归属
     */
    private void onAgentBelong(String deviceId) {
        // The static flag is set before leaving so DeviceListActivity can see that a device was
        // bound or checked.
        DeviceListActivity.needRefresh = true;
        DeviceDetailActivity.to(this, deviceId);
        finish();
    }
    /**
     * 设备被其它商户绑定了
     */
    private void onMerchantBelong() {
        // The scanner stays open and recognition resumes so another code can be tried.
        getUiDelegate().warningToast(getString(R.string.no_this_device_agent));
        mZBarView.startSpot();
    }
}
