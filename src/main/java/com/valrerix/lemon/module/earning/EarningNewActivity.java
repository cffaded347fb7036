package com.valrerix.lemon.module.earning;

import android.os.Bundle;
import android.widget.TextView;

import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.library.fast.util.FastUtil;
import com.aries.ui.view.title.TitleBarView;
import com.valrerix.lemon.R;
import com.valrerix.lemon.entity.earning.MyEarningNew;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.repository.AgentRepository;

/**
 * Earnings overview from the side menu: total and withdrawable profit, then the charge,
 * recommend and shop earnings, each opening its own screen, and the level 1 and level 2 agent
 * earnings with their device awards. Withdrawal is refused while the account is frozen.
 */
public class EarningNewActivity extends FastTitleActivity {

    private TextView mTvProfitAll;
    private TextView mTvToCash;
    private TextView mTvCharge;
    private TextView mTvRecommend;
    private TextView mTvShop;
    private TextView mTvUp;
    private TextView mTvUpup;

    /** The last figures loaded; null until the first load succeeds. */
    private MyEarningNew earning;

    /**
     * The first onResume does not reload, as the base loads once; later ones do, so coming back
     * from a withdrawal shows the new figures.
     */
    private boolean isFirst = true;

    @Override
    public int getContentLayout() {
        return R.layout.activity_earning_new;
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setBackgroundResource(R.drawable.bg_toolbar);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTvProfitAll = findViewById(R.id.tv_earning_new_profit_all);
        mTvToCash = findViewById(R.id.tv_earning_new_to_cash);
        mTvCharge = findViewById(R.id.tv_earning_new_charge);
        mTvRecommend = findViewById(R.id.tv_earning_new_recommend);
        mTvShop = findViewById(R.id.tv_earning_new_shop);
        mTvUp = findViewById(R.id.tv_earning_new_up);
        mTvUpup = findViewById(R.id.tv_earning_new_upup);
        findViewById(R.id.ll_earning_new_charge).setOnClickListener(v ->
                RecommendEarningActivity.to(this, getString(R.string.charge_total_earnings), 0));
        findViewById(R.id.ll_earning_new_recommend).setOnClickListener(v ->
                RecommendEarningActivity.to(this, getString(R.string.referrer_total_earnings), 1));
        findViewById(R.id.ll_earning_new_shop).setOnClickListener(v -> MerchantEarningActivity.to(this));
        findViewById(R.id.tv_earning_new_withdraw).setOnClickListener(v -> startWithdraw());
        findViewById(R.id.tv_earning_new_card).setOnClickListener(v -> FastUtil.startActivity(this, MyCardActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirst) {
            isFirst = false;
        } else {
            loadData();
        }
    }

    @Override
    public void loadData() {
        AgentRepository.getInstance().getAgentProfitNew(this, new DataListener<MyEarningNew>() {
            @Override
            public void onSuccess(MyEarningNew data) {
                earning = data;
                mTvProfitAll.setText("￥ " + data.profit_all);
                mTvToCash.setText(getString(R.string.withdrawable_amount) + "￥ " + data.to_cash);
                mTvCharge.setText(getString(R.string.earning_new_summary, data.profit_day, data.profit_yesterday, data.profit_month, data.profit_all));
                mTvRecommend.setText(getString(R.string.earning_new_summary, data.recommend_profit_day, data.recommend_profit_yesterday, data.recommend_profit_month, data.recommend_profit_all));
                mTvShop.setText(getString(R.string.earning_new_summary, data.s_profit_day, data.s_profit_yesterday, data.s_profit_month, data.s_profit_all));
                mTvUp.setText(getString(R.string.earning_new_agent_summary, data.up_profit_day, data.up_profit_yesterday, data.up_profit_month, data.up_profit_all, data.reward_up));
                mTvUpup.setText(getString(R.string.earning_new_agent_summary, data.upup_profit_day, data.upup_profit_yesterday, data.upup_profit_month, data.upup_profit_all, data.reward_upup));
            }
        });
    }

    /**
     * Like the wallet: nothing before the figures are loaded, a toast while frozen, otherwise the
     * withdraw screen with the loaded figures.
     */
    private void startWithdraw() {
        if (earning == null) {
            return;
        }
        if (earning.freeze == 1) {
            getUiDelegate().toast(getString(R.string.toast_cannot_withdraw));
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("PROFIT_ALL", earning.profit_all);
        bundle.putString("PROFIT_TO_CASH", earning.to_cash);
        FastUtil.startActivity(this, WithdrawActivity.class, bundle);
    }
}
