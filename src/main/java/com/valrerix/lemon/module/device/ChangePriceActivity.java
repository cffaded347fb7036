/*
 * A screen for changing a device's hourly price. The device id and current price come from the
 * launching intent's extras, the input is limited to short decimal amounts, and the confirm button
 * sends the typed price through AgentRepository. On success it shows the returned message and
 * closes.
 */
package com.valrerix.lemon.module.device;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.ui.view.title.TitleBarView;
import com.valrerix.lemon.R;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.repository.AgentRepository;

public class ChangePriceActivity extends FastTitleActivity {
    public static final String DEVICE_ID = "DEVICE_ID";
    public static final String DEVICE_PRICE = "DEVICE_PRICE";

    @BindView(R.id.et_change_price_money)
    EditText mEtChangePriceMoney;
    @BindView(R.id.tv_change_price_ok)
    TextView mTvChangePriceOk;
    @BindView(R.id.tv_change_price_price)
    TextView mTvChangePrice;
    private String device_id;
    private String device_price;

    @Override
    public int getContentLayout() {
        return R.layout.activity_change_price;
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {

        device_id = getIntent().getStringExtra(DEVICE_ID);
        device_price = getIntent().getStringExtra(DEVICE_PRICE);
        mTvChangePrice.setText(getString(R.string.current_charge_price_for_hour) + device_price + getString(R.string.yuan_with_hour));
        mTvChangePriceOk.setOnClickListener((v) -> {
            changeDevicePrice();
        });

        mEtChangePriceMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Returning null keeps the typed text, and returning a string replaces it. A leading "."
        // becomes "0.". Once a dot is present, a tail of length 2 from the dot (one decimal digit)
        // blocks further input. Without a dot, a third digit is blocked. So "12" accepts "." but
        // not "3", and "12.5" accepts nothing more: at most two integer digits and one decimal.
        mEtChangePriceMoney.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            if (source.equals(".") && dest.toString().length() == 0) {
                return "0.";
            }
            if (dest.toString().contains(".")) {
                int index = dest.toString().indexOf(".");
                int mlength = dest.toString().substring(index).length();
                if (mlength == 2) {
                    return "";
                }
            } else {
                if (dest.toString().length() == 2 && !source.equals(".")) {
                    return "";
                }
            }
            return null;
        }});
    }

    private void changeDevicePrice() {
        // The text goes to the repository exactly as typed. For example, "12." is sent as is.
        String price = mEtChangePriceMoney.getText().toString();
        AgentRepository.getInstance().changeDevicePrice(this, device_id, price, new DataListener<String>() {
            @Override
            public void onSuccess(String data) {
                getUiDelegate().successToast(data);
                mTvChangePrice.setText(getString(R.string.current_charge_price_for_hour) + price + getString(R.string.yuan_with_hour));
                finish();
            }
        });
    }
}
