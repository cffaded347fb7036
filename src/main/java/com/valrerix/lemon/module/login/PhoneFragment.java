/*
 * First step of the login flow: the user enters a phone number and may pick a dialing code. On
 * next, once PhoneNumberWatcher accepts the number, the repository reports whether it is
 * registered. The host LoginActivity is told which case applies and moves to its next page. The
 * phone and the code without "+" are then posted on EventBus for the later steps' subscribers. The
 * SMS link opens LoginNewActivity instead.
 */
package com.valrerix.lemon.module.login;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.aries.library.fast.basis.BasisActivity;
import com.aries.library.fast.util.FastUtil;
import com.valrerix.lemon.R;
import com.valrerix.lemon.entity.user.Register;
import com.valrerix.lemon.helper.PhoneNumberWatcher;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.repository.UserRepository;
import com.mukesh.countrypicker.Country;
import com.mukesh.countrypicker.CountryPicker;
import com.mukesh.countrypicker.listeners.OnCountryPickerListener;

import org.simple.eventbus.EventBus;

public class PhoneFragment extends BaseLoginFragment implements OnCountryPickerListener {

    @BindView(R.id.tv_phone_next)
    TextView mTv;
    @BindView(R.id.phone_edit)
    EditText mPhoneEdit;
    @BindView(R.id.tv_login_sms)
    TextView tv_login_sms;
    @BindView(R.id.countryCodeBtn)
    Button mCountryCodeBtn;
    private PhoneNumberWatcher mPhoneNumberWatcher;
    private CountryPicker countryPicker;



    @Override
    public int getContentLayout() {
        return R.layout.fragment_login_phone;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        mTv.setOnClickListener(v -> {
            // The watcher created in initView decides validity and supplies the phone value sent
            // to the repository.
            if (mPhoneNumberWatcher.isOk()) {
                isRegister(mPhoneNumberWatcher.getPhone());
            }
        });
        mCountryCodeBtn.setOnClickListener(v -> {
            CountryPicker.Builder builder = new CountryPicker.Builder().with(getContext()).listener(this);
            builder.theme(2);
            builder.canSearch(false);
            builder.sortBy(0);
            countryPicker = builder.build();
            countryPicker.showBottomSheet((BasisActivity) getActivity());
        });

        tv_login_sms.setOnClickListener(v -> {
            FastUtil.startActivity(getContext(), LoginNewActivity.class);
        });
        mPhoneEdit.addTextChangedListener(mPhoneNumberWatcher = new PhoneNumberWatcher(getContext(), mPhoneEdit, mTv, true));
    }

    private void isRegister(String phone) {
        UserRepository.getInstance().isRegisters(getContext(), phone, new DataListener<Register>() {
            @Override
            public void onSuccess(Register result) {
                // is_register equal to 1 selects onRegister, and any other value selects
                // onNoRegister; both then call nextPage.
                if (result.is_register==1){
                    ((LoginActivity) getActivity()).onRegister();
                    ((LoginActivity) getActivity()).nextPage();
                }else {
                    ((LoginActivity) getActivity()).onNoRegister();
                    ((LoginActivity) getActivity()).nextPage();
                }

                EventBus.getDefault().post(phone, "EVENT_KEY_PHONE");
                // The code is read from the button text. Example: "+86" is posted as "86".
                EventBus.getDefault().post(mCountryCodeBtn.getText().toString().replace("+", ""), "EVENT_KEY_COUNTRY_CODE");

            }
        });
    }

    @Override
    public void onSelectCountry(Country country) {
        mCountryCodeBtn.setText(country.getDialCode());
        // The chosen code is also stored on LoginActivity without "+", but only while the fragment
        // is attached.
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).setCountryCode(country.getDialCode().replace("+", ""));
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
