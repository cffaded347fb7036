/*
 * A dialog for changing a percentage split. loadData shows the current merchant share, and the
 * agent share as its complement to 100. A text watcher marks each edit of the input as in range or
 * not, and isOk is the check a caller makes before reading getInputRate. The three views are bound
 * by ChangeParticipationDialog_ViewBinding.
 */
package com.valrerix.lemon.module.device;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.aries.library.fast.dialog.BaseFragmentDialog;
import com.aries.library.fast.util.ToastUtil;
import com.blankj.utilcode.util.StringUtils;
import com.valrerix.lemon.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChangeParticipationDialog extends BaseFragmentDialog {

    @BindView(R.id.tv_change_rate_merchant)
    TextView mTvChangeRateMerchant;
    @BindView(R.id.tv_tv_change_rate_agent)
    TextView mTvTvChangeRateAgent;
    @BindView(R.id.et_change_rate)
    EditText mEtChangeRate;

    public static ChangeParticipationDialog newInstance(int rate) {
        Bundle arguments = new Bundle();
        ChangeParticipationDialog changeParticipationDialog = new ChangeParticipationDialog();
        arguments.putInt("rate", rate);
        changeParticipationDialog.setArguments(arguments);
        return changeParticipationDialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_change_participation;
    }

    @Override
    protected void initView(View view) {
        // ok reflects the field content as of the last edit. Before any edit it keeps its default
        // of false, so isOk fails on an untouched non-empty field only after the empty check.
        mEtChangeRate.addTextChangedListener(new TextWatcher() {
            int length = 0;
            int location = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                length = s.length();
                location = mEtChangeRate.getSelectionStart();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Accepts whole numbers from 0 to 100 with no leading zeros or signs. For example,
                // "7", "42" and "100" match, while "05", "101" and "7.5" do not, and each
                // non-matching edit shows the out-of-range toast.
                Pattern compile = Pattern.compile("^(100|[1-9]\\d|\\d)$");
                Matcher matcher = compile.matcher(s.toString());
                // An empty field counts as valid here, so clearing the input shows no toast. isOk
                // rejects empty input separately.
                if (matcher.find() || "".equals(s.toString())) {
                    ok = true;
                } else {
                    ok = false;
                    ToastUtil.show(R.string.out_of_range);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        rate = savedInstanceState.getInt("rate");

        mTvChangeRateMerchant.setText(getString(R.string.change_participation_shop) + rate + "%");
        // The agent share is the remainder. For example, rate 30 shows merchant 30% and agent 70%.
        mTvTvChangeRateAgent.setText(getString(R.string.change_participation_agent) + (100 - rate) + "%");
    }

    public boolean isOk() {
        // Empty input is checked first so that it gets its own message, since ok stays true for an
        // empty field.
        if (StringUtils.isEmpty(mEtChangeRate.getText().toString())) {
            ToastUtil.show(R.string.enter_dividend_ratio);
            return false;
        }
        if (!ok) {
            ToastUtil.show(R.string.enter_reasonable_value);
            return false;
        }
        return true;
    }

    public String getInputRate() {
        return mEtChangeRate.getText().toString();
    }


    private int rate;
    private boolean ok;
}
