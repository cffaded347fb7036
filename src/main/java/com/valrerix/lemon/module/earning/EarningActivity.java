/*
 * Displays the agent's earnings summary and links to withdrawal and card management. loadData
 * fetches the figures through AgentRepository and fills each amount view. It also keeps the total
 * and withdrawable amounts, which the withdraw buttons pass on to WithdrawActivity. After the
 * first resume, each return to the screen reloads the figures, so changes made on other screens
 * show up.
 */
package com.valrerix.lemon.module.earning;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.library.fast.FastManager;
import com.aries.library.fast.module.activity.FastRefreshActivity;
import com.aries.library.fast.util.FastUtil;
import com.aries.ui.view.title.TitleBarView;
import com.valrerix.lemon.R;
import com.valrerix.lemon.entity.earning.MyEarning;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.repository.AgentRepository;

public class EarningActivity extends FastRefreshActivity {
    @BindView(R.id.tv_earning_profit_all)
    TextView mTvEarningProfitAll;
    @BindView(R.id.tv_earning_profit_day)
    TextView mTvEarningProfitDay;
    @BindView(R.id.tv_earning_profit_month)
    TextView mTvEarningProfitMonth;
    @BindView(R.id.tv_earning_s_profit_day)
    TextView mTvEarningSProfitDay;
    @BindView(R.id.tv_earning_s_profit_month)
    TextView mTvEarningSProfitMonth;
    @BindView(R.id.tv_earning_s_profit_all)
    TextView mTvEarningSProfitAll;
    @BindView(R.id.tv_earning_up_profit_day)
    TextView mTvEarningUpProfitDay;
    @BindView(R.id.tv_earning_up_profit_month)
    TextView mTvEarningUpProfitMonth;
    @BindView(R.id.tv_earning_up_profit_all)
    TextView mTvEarningUpProfitAll;
    @BindView(R.id.tv_earning_upup_profit_day)
    TextView mTvEarningUpupProfitDay;
    @BindView(R.id.tv_earning_upup_profit_month)
    TextView mTvEarningUpupProfitMonth;
    @BindView(R.id.tv_earning_upup_profit_all)
    TextView mTvEarningUpupProfitAll;
    @BindView(R.id.tv_earning_first_agent_device_award)
    TextView mTvEarningFirstAgentDeviceAward;
    @BindView(R.id.tv_earning_second_agent_device_award)
    TextView mTvEarningSecondAgentDeviceAward;
    @BindView(R.id.rl_earning_withdraw_top)
    RelativeLayout mRlEarningWithdrawTop;
    @BindView(R.id.tv_earning_profit_to_cash)
    TextView mTvEarningProfitToCash;
    @BindView(R.id.tv_earning_card_number)
    TextView mTvEarningCardNumber;
    /**
     * Both start at "0", so tapping withdraw before the first successful load still passes a
     * value; getEarning overwrites them.
     */
    private String profit_all = "0";
    private String profit_to_cash = "0";

    /**
     * Makes onResume skip the very first resume. The reload there happens only when the user comes
     * back, for example from WithdrawActivity or MyCardActivity.
     */
    private boolean isFirst = true;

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
    public void setTitleBar(TitleBarView titleBarView) {
    }

    @Override
    public int getContentLayout() {
        return R.layout.acitivity_earning;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }

    /**
     * One handler serves five views, dispatched by id in the switch.
     */
    @OnClick({R.id.rl_earning_withdraw,
            R.id.rl_earning_first_agent_device_award,
            R.id.rl_earning_second_agent_device_award,
            R.id.rl_earning_my_card,
            R.id.rl_earning_withdraw_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both withdraw views fall through to the same branch. It opens WithdrawActivity with
            // the latest stored total and withdrawable amounts under the PROFIT_ALL and
            // PROFIT_TO_CASH keys.
            case R.id.rl_earning_withdraw:
            case R.id.rl_earning_withdraw_top:
                Bundle bundle = new Bundle();
                bundle.putString("PROFIT_ALL", profit_all);
                bundle.putString("PROFIT_TO_CASH", profit_to_cash);
                FastUtil.startActivity(this, WithdrawActivity.class, bundle);
                break;
            case R.id.rl_earning_first_agent_device_award:
                break;
            case R.id.rl_earning_second_agent_device_award:
                break;
            case R.id.rl_earning_my_card:
                FastUtil.startActivity(this, MyCardActivity.class);
                break;
        }
    }

    @Override
    public void loadData() {
        getEarning();
    }

    private void getEarning() {
        AgentRepository.getInstance().getAgentProfit(this, new DataListener<MyEarning>() {
            @Override
            public void onSuccess(MyEarning info) {
                // Each amount is shown as "￥ " plus the server string, unparsed, so a profit_day
                // of "12.50" shows "￥ 12.50".
                mTvEarningProfitAll.setText("￥ " + info.profit_all);
                mTvEarningProfitDay.setText("￥ " + info.profit_day);
                mTvEarningProfitMonth.setText("￥ " + info.profit_month);

                mTvEarningProfitToCash.setText("￥ " + info.to_cash);

                mTvEarningSProfitDay.setText("￥ " + info.s_profit_day);
                mTvEarningSProfitMonth.setText("￥ " + info.s_profit_month);
                mTvEarningSProfitAll.setText("￥ " + info.s_profit_all);

                mTvEarningUpProfitDay.setText("￥ " + info.up_profit_day);
                mTvEarningUpProfitMonth.setText("￥ " + info.up_profit_month);
                mTvEarningUpProfitAll.setText("￥ " + info.up_profit_all);

                mTvEarningUpupProfitDay.setText("￥ " + info.upup_profit_day);
                mTvEarningUpupProfitMonth.setText("￥ " + info.upup_profit_month);
                mTvEarningUpupProfitAll.setText("￥ " + info.upup_profit_all);

                mTvEarningFirstAgentDeviceAward.setText("￥ " + info.reward_up);
                mTvEarningSecondAgentDeviceAward.setText("￥ " + info.reward_upup);

                // Stored for the withdraw buttons; in this class these are the only assignments
                // after the "0" defaults.
                profit_all = info.profit_all;
                profit_to_cash = info.to_cash;

                // Reports the finished request to the app-wide HTTP request control, passing this
                // screen's handler.
                FastManager.getInstance().getHttpRequestControl().httpRequestSuccess(getIHttpRequestControl());
            }

            @Override
            public void onError(int type, String info) {
                super.onError(type, info);
                // Shows the error layout after the default error handling has run.
                mStatusManager.showErrorLayout();
            }
        });
    }
}
