/*
 * Shows the outcome of a withdrawal request: the amount after a currency sign, the method label
 * and a time message, all read from intent extras, plus a button that closes the page.
 */
package com.valrerix.lemon.module.earning;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.ui.view.title.TitleBarView;
import com.valrerix.lemon.R;

/**
 * 提现申请结果页面
 */
public class WithdrawResultActivity extends FastTitleActivity {
    /**
     * Keys match the literal strings WithdrawActivity puts in its bundle.
     */
    public static final String PROFIT_TO_CASH = "PROFIT_TO_CASH";
    public static final String BANK_TYPE = "BANK_TYPE";
    public static final String TIME_TO_CASH = "TIME_TO_CASH";
    @BindView(R.id.tv_withdraw_result_cash)
    TextView mTvWithdrawResultCash;
    @BindView(R.id.tv_withdraw_result_bank)
    TextView mTvWithdrawResultBank;
    @BindView(R.id.tv_add_card_next)
    TextView mTvAddCardNext;
    @BindView(R.id.tv_withdraw_time)
    TextView tv_withdraw_time;
    private String cash;
    private String bank;
    private String time;

    @Override
    public void setTitleBar(TitleBarView titleBar) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        bank = getIntent().getStringExtra(BANK_TYPE);
        cash = getIntent().getStringExtra(PROFIT_TO_CASH);
        time=getIntent().getStringExtra(TIME_TO_CASH);

        // getStringExtra returns null for a missing key, and the concatenation would then show the
        // text null after the sign.
        mTvWithdrawResultCash.setText("￥" + cash);
        mTvWithdrawResultBank.setText(bank);
        tv_withdraw_time.setText(time);

        // WithdrawActivity finishes itself after opening this page, so closing here does not
        // return to the form.
        mTvAddCardNext.setOnClickListener((v)-> finish());
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_withdraw_result;
    }
}
