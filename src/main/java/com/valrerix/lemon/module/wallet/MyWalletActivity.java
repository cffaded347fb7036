/*
 * Shows the user's wallet balance by fetching a Cash record from UserRepository, once in loadData
 * and again in onResume whenever the static needRefresh flag is true. A successful fetch fills the
 * two amount labels, makes the freeze banner visible when freeze is 1, and keeps the record in
 * cashNow. The withdraw tap reads that stored record, and the title bar's right text opens
 * WithdrawRecordActivity. setTitleBar clears needRefresh, so a fresh screen does not fetch twice.
 */
package com.valrerix.lemon.module.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.library.fast.util.FastUtil;
import com.aries.ui.view.title.TitleBarView;
import com.valrerix.lemon.R;
import com.valrerix.lemon.entity.user.Cash;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.module.earning.MyCardActivity;
import com.valrerix.lemon.module.earning.WithdrawActivity;
import com.valrerix.lemon.repository.UserRepository;

/**
 * 钱包
 */

public class MyWalletActivity extends FastTitleActivity{
    /**
     * Static, so it is shared by every instance of this screen and outlives any one of them;
     * onResume refetches only while it is true.
     */
    public static boolean needRefresh=false;//是否需要刷新

    @BindView(R.id.tv_earning_profit_all)
    TextView tv_earning_profit_all;
    @BindView(R.id.tv_all_profig)
    TextView tv_all_profig;
    @BindView(R.id.ll_freeze)
    LinearLayout ll_freeze;
    /**
     * Last record whose fields were all shown; it stays null until the first successful fetch, and
     * until then the withdraw tap does nothing.
     */
    private Cash cashNow;

    @Override
    public int getContentLayout() {
        return R.layout.activity_my_wallet;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }
    @Override
    public void setTitleBar(TitleBarView titleBar) {
        needRefresh=false;
        titleBar.setRightText(R.string.withdrawals_record);
        titleBar.setRightTextColor(getResources().getColor(R.color.white));
        // The listener sits on the whole right-hand layout of the title bar, so a tap anywhere in
        // it opens the record list.
        titleBar.getLinearLayout(Gravity.RIGHT).setOnClickListener(v -> {
            getUiDelegate().startActivity(WithdrawRecordActivity.class);
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        if(needRefresh){
            getCash();
        }
    }

    @Override
    public void loadData() {
        getCash();

    }
    @OnClick({R.id.rl_earning_my_coupon,R.id.rl_earning_withdraw,R.id.rl_earning_my_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_earning_my_coupon://优惠
                break;
            case R.id.rl_earning_withdraw://提取现金
                startWithdraw();
                break;
            case R.id.rl_earning_my_card:
                FastUtil.startActivity(this, MyCardActivity.class);
                break;
        }
    }

    /**
     * 开始提现
     */
    private void startWithdraw() {
        if(cashNow!=null){
            // A freeze value of 1 blocks withdrawal with a toast. Any other value opens
            // WithdrawActivity with profit_all under "PROFIT_ALL" and cash under "PROFIT_TO_CASH".
            if(cashNow.freeze==1){
                Toast.makeText(this,getResources().getString(R.string.toast_cannot_withdraw),Toast.LENGTH_SHORT).show();
            }else {
                Intent intent = new Intent(this, WithdrawActivity.class);
                intent.putExtra("PROFIT_ALL",cashNow.profit_all);
                intent.putExtra("PROFIT_TO_CASH",cashNow.cash);
                startActivity(intent);
            }
        }
    }

    /**
     * 获取现金
     */
    private void getCash(){
        /*获取当前盈利*/
        UserRepository.getInstance().getCash(MyWalletActivity.this, new DataListener<Cash>() {
            @Override
            public void onSuccess(Cash cash) {
                // cashNow is assigned last, so if filling a view throws, the previously stored
                // record is kept and withdraw keeps using it.
                try {
                    tv_earning_profit_all.setText(cash.cash);
                    tv_all_profig.setText(getResources().getString(R.string.label_all_profit)+cash.profit_all+getResources().getString(R.string.label_currency_unit));
                    if(cash.freeze==1){
                        ll_freeze.setVisibility(View.VISIBLE);
                    }
                    cashNow=cash;
                }catch (Exception e){

                }
            }
        });
    }
}
