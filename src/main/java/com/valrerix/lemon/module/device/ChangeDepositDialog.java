/*
 * A dialog that collects a new deposit value. newInstance stores the current deposit in the
 * arguments under "deposit", and the caller reads the typed text back with getInputDeposit. The
 * input field is bound by ChangeDepositDialog_ViewBinding.
 */
package com.valrerix.lemon.module.device;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.aries.library.fast.dialog.BaseFragmentDialog;
import com.valrerix.lemon.R;

public class ChangeDepositDialog extends BaseFragmentDialog {
    public static ChangeDepositDialog newInstance(int deposit) {
        Bundle arguments = new Bundle();
        ChangeDepositDialog changeDepositDialog = new ChangeDepositDialog();
        arguments.putInt("deposit", deposit);
        changeDepositDialog.setArguments(arguments);
        return changeDepositDialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_change_deposit;
    }

    /**
     * Returns the raw field text with no parsing or range check, so an empty field yields an empty
     * string.
     */
    public String getInputDeposit() {
        return mEtChangeRate.getText().toString();
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    @BindView(R.id.et_change_rate)
    EditText mEtChangeRate;
    private int rate;
    private boolean ok;
}
