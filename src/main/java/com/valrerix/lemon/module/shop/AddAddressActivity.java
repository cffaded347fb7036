/*
 * Lets the user enter a delivery address and sends it through UserRepository.setAddress. The form
 * starts blank, or is prefilled from an AddressList passed under TAG_EDIT_ADDRESS. initView sets
 * up the province/city/district wheel picker and fills the form. onClick either opens the picker
 * or runs checkInput, which calls submitAddress only when all six text fields are non-blank. The
 * picker callback writes the chosen names into the three region views that checkInput and
 * submitAddress read. After a successful save the activity sets AddressActivity.needRefresh, so
 * the list screen reloads on resume, and then closes.
 */
package com.valrerix.lemon.module.shop;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.ui.view.title.TitleBarView;
import com.valrerix.lemon.R;
import com.valrerix.lemon.entity.user.AddressList;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.repository.UserRepository;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;

public class AddAddressActivity extends FastTitleActivity {

    @BindView(R.id.tv_add_merchant_province)
    TextView tv_add_merchant_province;

    @BindView(R.id.tv_add_merchant_city)
    TextView tv_add_merchant_city;

    @BindView(R.id.tv_add_merchant_district)
    TextView tv_add_merchant_district;

    @BindView(R.id.et_add_merchant_name)
    EditText et_add_merchant_name;

    @BindView(R.id.et_add_merchant_tel)
    EditText et_add_merchant_tel;

    @BindView(R.id.et_add_merchant_detail)
    EditText et_add_merchant_detail;

    /**
     * Its checked state is sent as isDefault, 1 when on and 0 when off.
     */
    @BindView(R.id.sBtn_titleAlert)
    SwitchCompat sBtn_titleAlert;

    @BindView(R.id.group_1)
    RadioGroup group_1;

    @BindView(R.id.rb_male)
    RadioButton rb_male;

    @BindView(R.id.rb_female)
    RadioButton rb_female;

    private CityPickerView mCityPickerView = new CityPickerView();
    private boolean isSelectedCity;

    /**
     * Intent extra key; AddressActivity puts the row's AddressList under it to open this screen in
     * edit mode.
     */
    public static final String TAG_EDIT_ADDRESS = "TAG_EDIT_ADDRESS";
    /**
     * The address being edited, or null when adding a new one; only its id is carried into the
     * submitted object.
     */
    private AddressList addressList;

    @Override
    public int getContentLayout() {
        return R.layout.activity_add_address;
    }

    /**
     * Left empty, so the title bar keeps its default look; in edit mode initView replaces the main
     * title text.
     */
    @Override
    public void setTitleBar(TitleBarView titleBar) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The picker is configured before the form is filled, so it is ready on the first tap of
        // the area row.
        initCityPicker();

        // The cast is wrapped so that a wrongly typed extra leaves addressList null and the screen
        // stays in add mode.
        try{
            addressList = (AddressList) getIntent().getSerializableExtra(TAG_EDIT_ADDRESS);
        }catch (Exception ex){
            ex.printStackTrace();
        }

        if(addressList != null){
            mTitleBar.setTitleMainText(getResources().getString(R.string.label_address_edit));
            et_add_merchant_name.setText(addressList.consignee);
            et_add_merchant_tel.setText(addressList.tel);
            tv_add_merchant_province.setText(addressList.province);
            tv_add_merchant_city.setText(addressList.city);
            tv_add_merchant_district.setText(addressList.area);
            et_add_merchant_detail.setText(addressList.address);
            // Only isDefault 1 turns the switch on; any other value leaves it off.
            sBtn_titleAlert.setChecked(addressList.isDefault == 1);

            // Only sex 2 selects the female button; any other value leaves the radio group as the
            // layout defines it.
            if(addressList.sex == 2){
                rb_female.setChecked(true);
            }
        }
    }

    /**
     * Dispatches on the tapped view's id; ids other than the two cases are ignored.
     */
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.rl_add_merchant_area:
                mCityPickerView.showCityPicker();
                break;
            case R.id.tv_add_merchant_ok:
                checkInput();
                break;
        }
    }

    /**
     * Each value is trimmed first, so whitespace-only input counts as empty. For example, a name
     * of "   " has trimmed length 0, so the toast shows and nothing is submitted.
     */
    private void checkInput(){
        //省,市,区
        if(et_add_merchant_name.getText().toString().trim().length() == 0 ||
                et_add_merchant_tel.getText().toString().trim().length() == 0 ||
                tv_add_merchant_province.getText().toString().trim().length() == 0 ||
                tv_add_merchant_city.getText().toString().trim().length() == 0 ||
                tv_add_merchant_district.getText().toString().trim().length() == 0 ||
                et_add_merchant_detail.getText().toString().trim().length() == 0
        ){
            Toast.makeText(AddAddressActivity.this,
                    getResources().getString(R.string.toast_address_empty),
                    Toast.LENGTH_SHORT).show();

            return;
        }

        submitAddress();
    }

    private void submitAddress(){
        // A new object is built from the form rather than changing the passed one. Copying the id
        // in edit mode is what ties the request to the existing address; in add mode id keeps its
        // default.
        AddressList address = new AddressList();
        if(addressList != null){
            address.id = addressList.id;
        }
        address.consignee = et_add_merchant_name.getText().toString().trim();
        address.tel = et_add_merchant_tel.getText().toString().trim();
        address.province = tv_add_merchant_province.getText().toString().trim();
        address.city = tv_add_merchant_city.getText().toString().trim();
        address.area = tv_add_merchant_district.getText().toString().trim();
        address.address = et_add_merchant_detail.getText().toString().trim();

        // Anything other than male checked maps to 2, including neither button being checked.
        if(rb_male.isChecked()){
            address.sex = 1;
        }else{
            address.sex = 2;
        }

        if(sBtn_titleAlert.isChecked()){
            address.isDefault = 1;
        }else{
            address.isDefault = 0;
        }

        // Only success is handled here; on any other outcome the screen stays open with the form
        // as entered.
        UserRepository.getInstance().setAddress(this, address, new DataListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                Toast.makeText(AddAddressActivity.this,
                        getResources().getString(R.string.toast_address_submit),
                        Toast.LENGTH_SHORT).show();
                // Static flag read by AddressActivity.onResume, which triggers a fresh fetch of
                // the list.
                AddressActivity.needRefresh = true;
                finish();
            }
        });
    }

    private void initCityPicker(){
        mCityPickerView.init(this);
        // The picker has an empty title, rows from item_city drawn with a line height of 2, and
        // seven visible items.
        CityConfig cityConfig = new CityConfig.Builder()
                .title("")
                .confirTextColor("#333333")
                .cancelTextColor("#333333")
                .setCustomItemLayout(R.layout.item_city)
                .setCustomItemTextViewId(R.id.item_city_name_tv)
                .setLineHeigh(2)
                .visibleItemsCount(7)
                .build();
        mCityPickerView.setConfig(cityConfig);
        mCityPickerView.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                StringBuilder tip = new StringBuilder();
                tip.append("选择的结果：\n");

                // Each level is null-checked separately. A missing level keeps that view's earlier
                // text, which checkInput then rejects if it is still empty.
                if (null != province) {
                    tip.append(province.getName() + " " + province.getId() + "\n");
                    tv_add_merchant_province.setText(province.getName());
                }
                if (null != city) {
                    tip.append(city.getName() + " " + city.getId() + "\n");
                    tv_add_merchant_city.setText(city.getName());
                }
                if (null != district) {
                    tip.append(district.getName() + " " + district.getId() + "\n");
                    tv_add_merchant_district.setText(district.getName());
                }

                isSelectedCity = true;
            }

            @Override
            public void onCancel() {
            }
        });
    }
}
