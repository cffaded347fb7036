/*
 * Collects a merchant application form and sends it through MerchantRepository. initView sets up
 * the city picker and starts loading merchant types. The type sheet opens only after that load has
 * stored a non-empty list. Picking an area fills province, city and area, and the type sheet fills
 * chooseType. submitApply checks all seven fields before building the request, and on success
 * shows a toast and closes the screen.
 */
package com.valrerix.lemon.module.home;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.ui.view.title.TitleBarView;
import com.valrerix.lemon.R;
import com.valrerix.lemon.entity.merchant.MerchantType;
import com.valrerix.lemon.helper.UIHelper;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.repository.MerchantRepository;
import com.valrerix.lemon.request.merchant.MerchantApplyRequest;
import com.lljjcoder.style.citypickerview.CityPickerView;

import java.util.List;

public class MerchantApplyActivity extends FastTitleActivity {

    @BindView(R.id.et_add_merchant_user_name)
    EditText mEtApplyMerchantUserName;

    @BindView(R.id.et_add_merchant_user_tel)
    EditText mEtApplyMerchantTel;

    @BindView(R.id.et_add_merchant_merchant_name)
    EditText mEtApplyMerchantName;

    @BindView(R.id.et_add_merchant_number)
    EditText mEtApplyMerchantDeviceNumber;

    @BindView(R.id.et_add_merchant_type)
    EditText mEtApplyMerchantType;

    @BindView(R.id.et_add_merchant_area)
    EditText mEtApplyMerchantArea;

    @BindView(R.id.et_add_merchant_address)
    EditText mEtApplyMerchantAddress;

    private CityPickerView mCityPickerView;
    /**
     * Null until the type request succeeds, so the type sheet stays closed until then.
     */
    private List<MerchantType> merchantTypes;

    /**
     * Set only by the city picker callback, so these stay null if the area was never picked.
     */
    private String province, city, area;
    /**
     * Id of the chosen merchant type, 0 until a type is picked from the sheet.
     */
    private int chooseType;

    @Override
    public int getContentLayout() {
        return R.layout.activity_merchant_apply;
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initCityPicker();
        findViewById(R.id.rl_apply_merchant_area).setOnClickListener(v -> {
            mCityPickerView.showCityPicker();
        });

        initMerchantType();
    }

    private void initCityPicker() {
        mCityPickerView = UIHelper.showCityPicker(this, address -> {
            try {
                // The picker returns one string joined by dashes, so "P-C-A" gives province P,
                // city C and area A. With fewer than three parts the index error is swallowed,
                // leaving the fields already assigned set and the later ones unchanged. The full
                // text still goes into the area field.
                String[] addressInfo = address.split("-");
                province = addressInfo[0];
                city = addressInfo[1];
                area = addressInfo[2];
            } catch (Exception e) {
            }
            mEtApplyMerchantArea.setText(address);
        });

    }

    /**
     * Dispatches the choose-type icon and the confirm button by view id; nothing in this class
     * registers it as a listener.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_choose_type:
                //选择商户类型
                showImageSheetDialog();
                break;
            case R.id.tv_add_merchant_ok:
                submitApply();
                break;
        }
    }

    public void showImageSheetDialog() {
        if (merchantTypes == null || merchantTypes.size() == 0) {
            return;
        }
        // names and ids run in parallel, so the tapped position yields both the shown title and
        // the id sent with the request.
        String[] names = new String[merchantTypes.size()];
        int[] ids = new int[merchantTypes.size()];
        for (int i = 0; i < merchantTypes.size(); i++) {
            names[i] = merchantTypes.get(i).title;
            ids[i] = merchantTypes.get(i).id;
        }
        getUiDelegate().showSheetDialog("选择类型", names, (dialog, view, position) -> {
            mEtApplyMerchantType.setText(names[position]);
            chooseType = ids[position];
        }).show();

    }


    private void initMerchantType() {
        MerchantRepository.getInstance()
                .getMerchantType(this, new DataListener<List<MerchantType>>() {
                    @Override
                    public void onSuccess(List<MerchantType> respond) {
                        merchantTypes = respond;
                    }
                });
    }


    private void submitApply() {

        try {
            // Any empty field shows the missing-data toast and returns before a request is made.
            if (mEtApplyMerchantUserName.length() <= 0 || mEtApplyMerchantTel.length() <= 0
                    || mEtApplyMerchantName.length() <= 0 || mEtApplyMerchantDeviceNumber.length() <= 0
                    || mEtApplyMerchantType.length() <= 0 || mEtApplyMerchantArea.length() <= 0
                    || mEtApplyMerchantAddress.length() <= 0) {
                Toast.makeText(this, getResources().getString(R.string.toast_data_lack), Toast.LENGTH_SHORT).show();
                return;
            }
            // The device number is parsed as an int. Text that is not a number or is outside int
            // range throws NumberFormatException, which is caught below and shown as the
            // data-error toast.
            MerchantApplyRequest request = new MerchantApplyRequest(mEtApplyMerchantTel.getText().toString()
                    , mEtApplyMerchantUserName.getText().toString()
                    , mEtApplyMerchantName.getText().toString()
                    , chooseType
                    , Integer.parseInt(mEtApplyMerchantDeviceNumber.getText().toString())
                    , province
                    , city
                    , area
                    , mEtApplyMerchantAddress.getText().toString()
            );
            // The activity closes only on success, since no failure callback is overridden here.
            MerchantRepository.getInstance().merchantApply(this, request, new DataListener<Object>() {
                @Override
                public void onSuccess(Object respond) {
                    Toast.makeText(MerchantApplyActivity.this, getResources().getString(R.string.toast_request_success), Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            Toast.makeText(this, getResources().getString(R.string.toast_data_err), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

}
