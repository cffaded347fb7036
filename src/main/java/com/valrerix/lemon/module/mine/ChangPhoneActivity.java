/*
 * sendCode trims the new number and requests a code for it, then opens VerifyMsgDialog once the
 * request succeeds. The dialog's positive button checks that a code was typed and calls resetPhone
 * with the new number, the current one from UserInfo and the code. Only a successful reset closes
 * the dialog, stores the returned phone and starts the result screen, and this screen then
 * finishes.
 */
package com.valrerix.lemon.module.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.aries.library.fast.dialog.BaseFragmentDialog;
import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.library.fast.util.FastUtil;
import com.aries.ui.view.title.TitleBarView;
import com.valrerix.lemon.R;
import com.valrerix.lemon.constant.UserInfo;
import com.valrerix.lemon.entity.user.Phone;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.repository.UserRepository;

/**
 * Changes the login phone: a code is sent to the new number, entered in VerifyMsgDialog, and the
 * change is made with it; VerifyPhoneOKActivity then shows the new number.
 */
public class ChangPhoneActivity extends FastTitleActivity {

    /** sendSms type of the change-phone code (1 login, 2 register, 3 withdraw, 4 reset). */
    private static final int SMS_TYPE_CHANGE_PHONE = 5;

    /**
     * Read only when Next is pressed.
     */
    private EditText mEtNewPhone;

    @Override
    public int getContentLayout() {
        return R.layout.activity_chang_phone;
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_chang_phone_current)).setText(getString(R.string.chang_phone_current, UserInfo.getPhone()));
        mEtNewPhone = findViewById(R.id.et_chang_phone_new);
        findViewById(R.id.tv_chang_phone_next).setOnClickListener(v -> sendCode());
    }

    private void sendCode() {
        final String newPhone = mEtNewPhone.getText().toString().trim();
        // An empty field shows the phone hint and sends nothing.
        if (TextUtils.isEmpty(newPhone)) {
            getUiDelegate().toast(getString(R.string.hint_phone));
            return;
        }
        // As for withdrawals: an 11-digit number is sent with country code 86, others with 65.
        String areaCode = newPhone.length() == 11 ? "86" : "65";
        // Only success is handled here, and then the dialog opens with the number the code went
        // to.
        UserRepository.getInstance().smsCode(this, newPhone, SMS_TYPE_CHANGE_PHONE, areaCode, new DataListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                getUiDelegate().toast(getString(R.string.get_sms_success));
                // The final newPhone carries the number the code was sent to, so a later edit of
                // the field does not change what is verified.
                showCodeDialog(newPhone);
            }
        });
    }

    private void showCodeDialog(final String newPhone) {
        final VerifyMsgDialog dialog = VerifyMsgDialog.newInstance(newPhone);
        dialog.setListener(new BaseFragmentDialog.OnDialogClickListener() {
            @Override
            public void onPositive() {
                String code = dialog.getCode();
                if (TextUtils.isEmpty(code)) {
                    getUiDelegate().toast(getString(R.string.please_enter_sms_code));
                    return;
                }
                // The dialog is passed on so it closes only after the server accepts the change.
                changePhone(newPhone, code, dialog);
            }
        });
        dialog.show(this, "verifyMsgDialog");
    }

    private void changePhone(String newPhone, String code, final BaseFragmentDialog dialog) {
        // The old number is read from UserInfo at call time, before setPhone below replaces it.
        UserRepository.getInstance().resetPhone(this, newPhone, UserInfo.getPhone(), code, new DataListener<Phone>() {
            @Override
            public void onSuccess(Phone data) {
                dialog.dismiss();
                // The phone stored is the one the server returned, not the typed text.
                UserInfo.setPhone(data.phone);
                Bundle bundle = new Bundle();
                bundle.putString(VerifyPhoneOKActivity.PHONE, data.phone);
                FastUtil.startActivity(mContext, VerifyPhoneOKActivity.class, bundle);
                // Finishing removes this screen so it is not left under the result screen.
                finish();
            }
        });
    }
}
