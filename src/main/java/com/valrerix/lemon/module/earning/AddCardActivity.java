/*
 * Collects a new bank card's details in a form and submits them through AgentRepository. Tapping
 * the bank field opens SupportBankDialog, and its confirmed choice fills both the field and
 * BankType, which is kept for submission. Tapping next runs preAddCard, which checks the fields in
 * order before addCard sends them and closes the screen on success.
 */
package com.valrerix.lemon.module.earning;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.aries.library.fast.dialog.BaseFragmentDialog;
import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.ui.view.title.TitleBarView;
import com.blankj.utilcode.util.StringUtils;
import com.valrerix.lemon.R;
import com.valrerix.lemon.helper.PhoneNumberWatcher;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.repository.AgentRepository;
import com.nanchen.bankcardutil.ContentWithSpaceEditText;

public class AddCardActivity extends FastTitleActivity {
    @BindView(R.id.et_card_number)
    ContentWithSpaceEditText mEtCardNumber;
    @BindView(R.id.et_card_type)
    EditText mEtCardType;
    @BindView(R.id.tv_add_card_next)
    TextView mTvNext;
    @BindView(R.id.et_card_owner)
    EditText mEtCardOwner;
    @BindView(R.id.et_card_phone)
    EditText mEtCardPhone;
    @BindView(R.id.et_card_open_bank)
    EditText mEtCardOpenBank;
    @BindView(R.id.et_card_open_bank_address)
    EditText mEtCardOpenBankAddress;

    /**
     * Attached to the phone field in initCardView; addCard reads the phone number from this
     * watcher rather than from the field's raw text.
     */
    private PhoneNumberWatcher mPhoneNumberWatcher;

    @Override
    public void setTitleBar(TitleBarView titleBarView) {
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_add_card;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initCardView();
        mTvNext.setOnClickListener(v -> {
            preAddCard();
        });
        mEtCardType.setOnClickListener(v ->{
            showSelectCardDialog();
        });
    }

    /**
     * Set only when the bank dialog is confirmed, at the same moment as the bank field's text, and
     * sent by addCard as the bank type.
     */
    private String BankType;
    private void showSelectCardDialog(){
        SupportBankDialog dialog = SupportBankDialog.newInstance("");
        dialog.setListener(new BaseFragmentDialog.OnDialogClickListener() {
            @Override
            public void onPositive() {
                dialog.dismiss();
                // The bank is read after dismissing; the same value goes into BankType and into
                // the visible field.
                BankType = dialog.getBank();
                mEtCardType.setText(BankType);
            }
        });
        dialog.show(this, "supportBankDialog");
    }

    private void initCardView() {
        mPhoneNumberWatcher = new PhoneNumberWatcher(this, mEtCardPhone, null, true);
        mEtCardPhone.addTextChangedListener(mPhoneNumberWatcher);
    }

    /**
     * Checks card number, bank, holder, phone, opening bank and its address in that order and
     * stops at the first empty one. Each tap therefore marks at most one field with an error, and
     * addCard runs only when all six are filled.
     */
    private void preAddCard() {
        if (StringUtils.isEmpty(mEtCardNumber.getText())) {
            mEtCardNumber.setError("卡号不能为空");
            return;
        }
        if (StringUtils.isEmpty(mEtCardType.getText())) {
            mEtCardType.setError("银行不能为空");
            return;
        }
        if (StringUtils.isEmpty(mEtCardOwner.getText())) {
            mEtCardOwner.setError("持卡人不能为空");
            return;
        }
        if (StringUtils.isEmpty(mEtCardPhone.getText())) {
            mEtCardPhone.setError("手机号不能为空");
            return;
        }
        if (StringUtils.isEmpty(mEtCardOpenBank.getText())) {
            mEtCardOpenBank.setError("开户行不能为空");
            return;
        }
        if (StringUtils.isEmpty(mEtCardOpenBankAddress.getText())) {
            mEtCardOpenBankAddress.setError("开户地址不能为空");
            return;
        }
        addCard();
    }

    private void addCard() {
        // The card field shows digits in spaced groups, so spaces are stripped before sending:
        // "6222 0200 1234" goes out as "622202001234". On success the activity finishes and
        // returns to the screen that opened it.
        AgentRepository.getInstance().addBankCard(this, mEtCardNumber.getText().toString().replace(" ", ""), mEtCardOwner.getText().toString(),
                mPhoneNumberWatcher.getPhone(), mEtCardOpenBank.getText().toString(), BankType, mEtCardOpenBankAddress.getText().toString(), new DataListener<String>() {
                    @Override
                    public void onSuccess(String info) {
                       finish();
                    }
                });
    }
}
