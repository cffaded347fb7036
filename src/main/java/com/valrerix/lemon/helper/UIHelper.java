/*
 * Static helpers that gate placing a phone call and opening the scanner screen behind a runtime
 * permission, and build a preconfigured province-city-district picker. Both permission helpers act
 * only in onGuarantee, so a denied or closed request does nothing and reports nothing to the
 * caller.
 */
package com.valrerix.lemon.helper;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import com.aries.library.fast.util.FastUtil;
import com.blankj.utilcode.util.PhoneUtils;
import com.valrerix.lemon.R;
import com.valrerix.lemon.module.scan.ScannerActivity;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;

public class UIHelper {

    public static void call(final Context context, final String tel) {
        HiPermission.create(context).checkSinglePermission(Manifest.permission.CALL_PHONE, new PermissionCallback() {
            @Override
            public void onClose() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onDeny(String permission, int position) {

            }

            @Override
            public void onGuarantee(String permission, int position) {
                // Checked again after the grant callback, so the call goes ahead only when the
                // system itself reports CALL_PHONE as granted.
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                PhoneUtils.call(tel);
            }
        });

    }

    public static void toScan(final Context context, final Bundle bundle) {
        HiPermission.create(context).checkSinglePermission(Manifest.permission.CAMERA, new PermissionCallback() {
            @Override
            public void onClose() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onDeny(String permission, int position) {

            }

            @Override
            public void onGuarantee(String permission, int position) {
                // bundle is forwarded as the extras of ScannerActivity, which opens only once
                // CAMERA is granted.
                FastUtil.startActivity(context, ScannerActivity.class, bundle);
            }
        });
    }

    /**
     * Builds and configures the picker but does not display it; the caller shows the returned
     * view. The title is empty, seven rows are visible, and rows use the item_city layout with its
     * item_city_name_tv text view.
     */
    public static CityPickerView showCityPicker(Context context, final OnCityItemSelectListener selectListener) {
        CityPickerView mPickerView = new CityPickerView();
        mPickerView.init(context);
        CityConfig cityConfig = new CityConfig.Builder()
                .title("")
                .confirTextColor("#333333")
                .cancelTextColor("#333333")
                .setCustomItemLayout(R.layout.item_city)
                .setCustomItemTextViewId(R.id.item_city_name_tv)
                .setLineHeigh(2)
                .visibleItemsCount(7)
                .build();
        mPickerView.setConfig(cityConfig);
        mPickerView.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                if (selectListener != null) {
                    // The three names are joined with hyphens, so province A, city B and district
                    // C arrive as "A-B-C"; with a null listener the choice is discarded.
                    selectListener.onSelected(province.getName() + "-" + city.getName() + "-" + district.getName());
                }
            }

            @Override
            public void onCancel() {
            }
        });
        return mPickerView;
    }

    public interface OnCityItemSelectListener {
        void onSelected(String address);
    }
}
