/*
 * Shows a device's current binder as "phone/name", looks up a replacement merchant from an
 * 11-character entry, and replaces or deletes the binding for the device id. initView reads the
 * three intent extras and wires the input watcher and both buttons. The watcher calls
 * getNameByPhone, whose success fills tel_new and name_new and sets isOk. That flag gates
 * replaceDeviceBinder on the OK button. Replace and delete change tel, name, the header text and
 * the delete button only in their UserRepository success callbacks, so a failed request leaves the
 * screen as it was.
 */
package com.valrerix.lemon.module.device;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.ui.view.title.TitleBarView;
import com.blankj.utilcode.util.StringUtils;
import com.valrerix.lemon.R;
import com.valrerix.lemon.entity.merchant.MiniMerchant;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.repository.UserRepository;

public class DeviceBinderSettingActivity extends FastTitleActivity {
    /**
     * Intent extra keys read in initView; DeviceDetailActivity fills all three before starting
     * this screen.
     */
    public static final String MERCHANT_TEL = "MERCHANT_TEL";
    public static final String MERCHANT_NAME = "MERCHANT_NAME";
    public static final String DEVICE_ID = "DEVICE_ID";
    @BindView(R.id.tv_device_binder_phone_name)
    TextView mTvDeviceBinderPhoneName;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.tv_device_binder_ok)
    TextView mTvDeviceBinderOk;
    @BindView(R.id.tv_device_binder_delete)
    TextView mTvDeviceBinderDelete;
    /**
     * Current binder phone and name; initView and delDeviceBinder set them to the R.string.nothing
     * text when no binder exists, and the delete button is hidden while tel holds that text.
     */
    private String tel;
    private String name;
    /**
     * Filled only by a successful lookup and adopted as tel/name after a successful replace.
     */
    private String tel_new;
    private String name_new;
    private String device_id;
    /**
     * True only between a successful lookup and the next edit of the input field.
     */
    private boolean isOk;

    @Override
    public void setTitleBar(TitleBarView titleBar) {

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_device_binder;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tel = getIntent().getStringExtra(MERCHANT_TEL);
        name = getIntent().getStringExtra(MERCHANT_NAME);
        device_id = getIntent().getStringExtra(DEVICE_ID);
        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A merchant lookup runs only when the field holds exactly 11 characters. On
                // success the field is rewritten as "phone/name", for example 11 digits plus "/"
                // and a name, so the next change event sees more than 11 characters and does not
                // query again. Any edit drops the last lookup until a new one succeeds.
                isOk = false;
                if (mEtName.getText().toString().length() == 11) {
                    getNameByPhone(mEtName.getText().toString());
                }

            }
        });
        // With both extras missing, the header shows the R.string.nothing text on each side of the
        // slash.
        if (StringUtils.isEmpty(tel)) tel = getString(R.string.nothing);
        if (StringUtils.isEmpty(name)) name = getString(R.string.nothing);
        mTvDeviceBinderPhoneName.setText(tel + "/" + name);
        mTvDeviceBinderOk.setOnClickListener(v -> {
            // The replacement is sent only after a lookup has succeeded and filled tel_new, and the
            // field was not edited since.
            if (isOk) replaceDeviceBinder(tel_new);
        });
        // Deletes the binder shown in the header, which after a successful replace is the new one.
        mTvDeviceBinderDelete.setOnClickListener(v -> delDeviceBinder(tel));

        mTvDeviceBinderDelete.setVisibility(StringUtils.isEmpty(tel) || getString(R.string.nothing).equals(tel) ? View.GONE : View.VISIBLE);
    }

    private void getNameByPhone(String phone) {
        UserRepository.getInstance().getNameByPhone(this, phone, new DataListener<MiniMerchant>() {
            @Override
            public void onSuccess(MiniMerchant response) {
                // setText fires afterTextChanged, which clears isOk; the text is longer than 11
                // characters, so no new lookup starts. isOk is set after this call so the watcher
                // cannot reset it.
                mEtName.setText(phone + "/" + response.name);
                tel_new = response.tel;
                name_new = response.name;
                isOk = true;
            }
        });
    }

    /**
     * TEL is tel_new from the OK button; device_id comes from the intent.
     */
    private void replaceDeviceBinder(String TEL) {
        UserRepository.getInstance().replaceDeviceBinder(this, TEL, device_id, new DataListener<String>() {
            @Override
            public void onSuccess(String response) {
                getUiDelegate().toast(getString(R.string.setup_success));
                // On success the header and tel/name take the looked-up values, so a later delete
                // targets the new binder.
                mTvDeviceBinderPhoneName.setText(tel_new + "/" + name_new);
                tel = tel_new;
                name = name_new;
                mTvDeviceBinderDelete.setVisibility(View.VISIBLE);
            }
        });
    }

    private void delDeviceBinder(String TEL) {
        UserRepository.getInstance().delDeviceBinder(this, TEL, device_id, new DataListener<String>() {
            @Override
            public void onSuccess(String response) {
                // Resets to the placeholder state that initView produces for a device with no
                // binder.
                tel = getString(R.string.nothing);
                name = getString(R.string.nothing);
                mTvDeviceBinderPhoneName.setText(tel + "/" + name);
                mTvDeviceBinderDelete.setVisibility(View.GONE);
                getUiDelegate().toast(getString(R.string.delete_success));
            }
        });
    }
}
