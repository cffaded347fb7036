/*
 * Runs a withdrawal form: it shows the withdrawable balance, taken from the launching intent or
 * fetched from the server, and loads saved cards. The user picks a card, or a WeChat or Alipay
 * entry, through SelectCardDialog, and a text watcher checks the typed amount against the balance.
 * An SMS code button is locked for a minute after each send. On submit, Withdraw checks the chosen
 * method's details, the amount flag and the code, then calls withdrawApply and opens
 * WithdrawResultActivity with the returned cash, method and message. Choosing WeChat runs a
 * platform-info request, and the openid and unionid it returns stay in fields that each other
 * dialog choice clears.
 */
package com.valrerix.lemon.module.earning;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.aries.library.fast.dialog.LoadingDialog;
import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.library.fast.util.FastStackUtil;
import com.aries.library.fast.util.FastUtil;
import com.aries.ui.view.title.TitleBarView;
import com.blankj.utilcode.util.StringUtils;
import com.valrerix.lemon.R;
import com.valrerix.lemon.constant.UserInfo;
import com.valrerix.lemon.entity.earning.Card;
import com.valrerix.lemon.entity.user.Cash;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.module.wallet.MyWalletActivity;
import com.valrerix.lemon.repository.AgentRepository;
import com.valrerix.lemon.repository.UserRepository;
import com.umeng.message.lib.ShareTool;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * As a share listener it only toasts success, or failure with the throwable's message; start and
 * cancel do nothing.
 */
public class WithdrawActivity extends FastTitleActivity implements UMShareListener {
    /**
     * Intent extra keys read in initView; a non-empty PROFIT_TO_CASH skips the balance request.
     */
    public static final String PROFIT_ALL = "PROFIT_ALL";
    public static final String PROFIT_TO_CASH = "PROFIT_TO_CASH";
    /**
     * Compared against Card.banktype in the switches below. The WeChat and Alipay list entries
     * take their banktype from these constants, so the branches match in every language.
     */
    private static final String PAY_WECHAT = "微信";
    private static final String PAY_ALI = "支付宝";
    @BindView(R.id.tv_withdraw_card)
    TextView mTvWithdrawCard;
    @BindView(R.id.tv_withdraw_money)
    EditText mTvWithdrawMoney;
    @BindView(R.id.tv_withdraw_limit)
    TextView mTvWithdrawLimit;
    @BindView(R.id.tv_withdraw_to_cash)
    TextView mTvWithdrawCash;
    @BindView(R.id.tv_add_card_next)
    TextView mTvAddCardNext;
    @BindView(R.id.tv_withdraw_ali)
    EditText tv_withdraw_ali;
    @BindView(R.id.tv_withdraw_ali_name)
    EditText tv_withdraw_ali_name;
    @BindView(R.id.ll_ali)
    LinearLayout ll_ali;
    @BindView(R.id.iv_choose_type)
    ImageView iv_choose_type;
    @BindView(R.id.tv_login_code_send)
    TextView tv_login_code_send;
    @BindView(R.id.et_login_code)
    EditText et_login_code;
    @BindView(R.id.tv_withdraw_fee)
    TextView tv_withdraw_fee;
    /**
     * Set by the amount watcher: true only when the last edit held a positive amount no larger
     * than profit_to_cash. Withdraw refuses to submit while it is false.
     */
    private boolean isOK;
    private String profit_all = "";
    /**
     * Withdrawable balance as text, from the intent or from getCash; the amount watcher parses it
     * with Double.valueOf.
     */
    private String profit_to_cash = "";
    /**
     * Current payout choice, set by updateCard from the first saved card or by the selection
     * dialog; null means nothing has been chosen yet.
     */
    private Card mCard;
    /**
     * Saved cards from the server; showCardDialog prepends the WeChat and Alipay entries to it
     * once per loaded list.
     */
    private List<Card> mCardList = new ArrayList<>();
    private TimeCount timeCount;
    /**
     * True while no countdown is running; sendCode ignores taps while it is false.
     */
    private boolean isFinish = true;
    /**
     * Whether the two method entries are already in mCardList. It is reset whenever a fresh list
     * replaces mCardList, so one list never gets them twice.
     */
    private boolean dataShowed = false;
    /**
     * Filled by a completed WeChat info request and cleared on failure, on cancel, or when another
     * method is picked in the dialog. Withdraw's amount range check depends on it being non-empty.
     */
    private String wechatOpenId = "";//微信openId
    private String wechatUnionId = "";//微信unionId
    /**
     * Loading spinner for the WeChat request; wechatLogin dismisses any earlier one before
     * creating a new one.
     */
    private LoadingDialog dialog;

    @Override
    public void setTitleBar(TitleBarView titleBar) {

    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        Toast.makeText(this, R.string.success, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        Toast.makeText(this, getString(R.string.fail) + throwable.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK state and cancels the timer, so countdown callbacks stop touching
        // the send button after the page is gone.
        UMShareAPI.get(this).release();
        ShareTool.getInstance().clearCache();
        timeCount.cancel();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Without a balance extra, getCash fills these fields asynchronously, and until it does
        // the amount watcher keeps isOK false.
        profit_all = getIntent().getStringExtra(PROFIT_ALL);
        profit_to_cash = getIntent().getStringExtra(PROFIT_TO_CASH);
        if (!TextUtils.isEmpty(profit_to_cash)) {
            mTvWithdrawCash.setText(getString(R.string.withdrawable_amount) + profit_to_cash + getString(R.string.label_currency_unit));
        } else {
            getCash();
        }

        mTvWithdrawCard.setOnClickListener((view) -> showCardDialog());
        iv_choose_type.setOnClickListener((view) -> showCardDialog());
        mTvAddCardNext.setOnClickListener((view) -> Withdraw());
        mTvWithdrawMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The lone "." test below is there because Double.valueOf throws on a dot typed as
                // the first character.
                String money = s.toString();
                // An empty, bare "." or zero amount, or any amount while the balance is not yet
                // known, hides the over-limit hint and blocks submission.
                if (StringUtils.isEmpty(money) || ".".equals(money) || TextUtils.isEmpty(profit_to_cash) || Double.valueOf(money) == 0) {
                    isOK = false;
                    mTvWithdrawLimit.setVisibility(View.GONE);
                    return;
                }
                // Example: with a balance of "100.00", typing "150" gives 150 > 100, which shows
                // the over-limit hint and sets isOK false; typing "50" hides the hint and sets
                // isOK true.
                if (Double.valueOf(money) > Double.valueOf(profit_to_cash)) {
                    mTvWithdrawLimit.setVisibility(View.VISIBLE);
                    isOK = false;
                } else {
                    isOK = true;
                    mTvWithdrawLimit.setVisibility(View.GONE);
                }
            }
        });
        // Created before any tap can reach sendCode, reused for every resend, and cancelled in
        // onDestroy.
        timeCount = new TimeCount(1000 * 60, 1000);//默认一分钟
        /**发送短信验证码*/
        tv_login_code_send.setOnClickListener(v -> sendCode());
        // The list loads here and again in onResume, so each return to this page refreshes it.
        getBankCardList();
    }

    /**
     * The isFinish gate makes taps during a countdown do nothing; otherwise the SMS request and
     * the countdown start together.
     */
    private void sendCode() {
        if (!isFinish) {
            return;
        }
        verifyCode();
        timeCount.start();//计时器
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void onResume() {
        super.onResume();
        getBankCardList();
    }

    /**
     * A freeze value of 1 closes the page with a toast; any other value stores and shows the
     * balance strings. Only the success callback is handled.
     */
    private void getCash() {
        UserRepository.getInstance().getCash(this, new DataListener<Cash>() {
            @Override
            public void onSuccess(Cash data) {
                if (data.freeze == 1) {
                    Toast.makeText(WithdrawActivity.this, getResources().getString(R.string.toast_cannot_withdraw), Toast.LENGTH_SHORT).show();
                    WithdrawActivity.this.finish();
                } else {
                    profit_all = data.profit_all;
                    profit_to_cash = data.cash;
                    mTvWithdrawCash.setText(getString(R.string.withdrawal_balance) + data.cash + getString(R.string.label_currency_unit));
                }
            }
        });
    }

    /**
     * Each successful load replaces the list and clears dataShowed, then preselects the first
     * saved card through updateCard.
     */
    private void getBankCardList() {
        AgentRepository.getInstance().getBankCardList(this, new DataListener<List<Card>>() {
            @Override
            public void onSuccess(List<Card> data) {
                mCardList = data;
                dataShowed = false;
                updateCard();
            }
        });
    }

    /**
     * Shows banktype followed by the last four characters of account_no; for example, account
     * "6222001234" gives "(1234)". A null or empty list changes nothing. An account shorter than
     * four characters throws inside substring, and the catch leaves the label as it was.
     */
    private void updateCard() {
        try {
            if (mCardList != null && mCardList.size() > 0) {
                mCard = mCardList.get(0);
                tv_withdraw_fee.setVisibility(View.VISIBLE);
                mTvWithdrawCard.setText(mCard.banktype + "(" + mCard.account_no.substring(mCard.account_no.length() - 4, mCard.account_no.length()) + ")");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new dialog on every call. In the listener, an empty account_no marks a method
     * entry, whose banktype picks the branch, and a non-empty one marks a saved card, shown with
     * its last four characters.
     */
    private void showCardDialog() {
        SelectCardDialog dialog = SelectCardDialog.newInstance("");
        dialog.setCheckListener((card) -> {
            mCard = card;
            if (TextUtils.isEmpty(mCard.account_no)) {
                tv_withdraw_fee.setVisibility(View.GONE);
                mTvWithdrawCard.setText(card.banktype);
                // Every branch except WeChat clears the stored ids, so a later submit does not
                // carry an earlier openId.
                switch (card.banktype) {
                    case PAY_WECHAT:
                        ll_ali.setVisibility(View.GONE);
                        // WeChat needs the user's openid before submit, so choosing it starts the
                        // platform-info request at once.
                        wechatLogin();
                        break;
                    case PAY_ALI:
                        wechatOpenId = "";
                        wechatUnionId = "";
                        // Alipay needs an account and a real name typed into this section, and
                        // Withdraw checks both.
                        ll_ali.setVisibility(View.VISIBLE);
                        break;
                    default:
                        wechatOpenId = "";
                        wechatUnionId = "";
                        ll_ali.setVisibility(View.GONE);
                        break;
                }
            } else {
                wechatOpenId = "";
                wechatUnionId = "";
                ll_ali.setVisibility(View.GONE);
                tv_withdraw_fee.setVisibility(View.VISIBLE);
                mTvWithdrawCard.setText(card.banktype + "(" + card.account_no.substring(card.account_no.length() - 4, card.account_no.length()) + ")");
            }
        });//设置监听
        // Inserting each entry at index 0 puts WeChat first and Alipay second, ahead of the saved
        // cards.
        if (!dataShowed) {
            dataShowed = true;
            Card cardAli = new Card();//支付宝
            cardAli.banktype = PAY_ALI;
            cardAli.account_no = "";
            mCardList.add(0, cardAli);
            Card cardWeChat = new Card();//微信
            cardWeChat.banktype = PAY_WECHAT;
            cardWeChat.account_no = "";
            mCardList.add(0, cardWeChat);
        }
        dialog.setList(mCardList);
        dialog.setSelectCard(mCard);
        dialog.show(this, "selectCardDialog");
    }

    /**
     * Shows a loading dialog, then asks the share SDK for the WeChat user's info. Each outcome
     * dismisses the dialog and sets or clears the stored ids.
     */
    private void wechatLogin() {
        try {
            // On the first call dialog is still null; the empty catch absorbs the resulting
            // exception.
            dialog.dismiss();
        } catch (Exception e) {
        }
        try {
            // The spinner is built on the activity at the top of the stack rather than on this
            // one.
            dialog = new LoadingDialog.Builder(FastStackUtil.getInstance().getCurrent()).setShowMessage(false).create();
            dialog.show();
        } catch (Exception e) {
        }

        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                }
                Toast.makeText(mContext, R.string.get_wechat_account_success, Toast.LENGTH_LONG).show();
                Log.d("TAG_LOG", "onComplete");
                // The map's openid and unionid are kept for submit, and screen_name replaces the
                // method label.
                wechatOpenId = map.get("openid");
                wechatUnionId = map.get("unionid");
                mTvWithdrawCard.setText(getString(R.string.wechat) + "(" + map.get("screen_name") + ")");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                }
                Toast.makeText(mContext, getString(R.string.get_wechat_account_fail) + throwable.getMessage(), Toast.LENGTH_LONG).show();
                // With the ids cleared, submitting with WeChat still selected stops at the
                // missing-account toast.
                wechatOpenId = "";
                wechatUnionId = "";
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                }
                Toast.makeText(mContext, R.string.cancel_wechat_withdraw, Toast.LENGTH_LONG).show();
                wechatOpenId = "";
                wechatUnionId = "";
            }
        });
    }

    /**
     * Checks run in a fixed order, and the first failure toasts and returns. The order is: a
     * chosen method, an openId for WeChat, account and name for Alipay, the amount flag, a
     * non-empty SMS code, then the WeChat amount range.
     */
    private void Withdraw() {
        if (mCard == null) {
            getUiDelegate().toast(getString(R.string.please_choose_withdraw_method));
            return;
        }
        switch (mCard.banktype) {
            case PAY_WECHAT:
                if (TextUtils.isEmpty(wechatOpenId)) {
                    getUiDelegate().toast(getString(R.string.can_not_find_wechat_account));
                    return;
                }
                break;
            case PAY_ALI:
                if (tv_withdraw_ali.getText().toString().trim().length() < 1) {
                    getUiDelegate().toast(getString(R.string.please_enter_alipay_account));
                    return;
                }
                if (tv_withdraw_ali_name.getText().toString().trim().length() < 1) {
                    getUiDelegate().toast(getString(R.string.please_alipay_real_name));
                    return;
                }
                break;
            default:
                break;
        }
        if (!isOK) {
            getUiDelegate().toast(getString(R.string.please_enter_right_amount));
            return;
        }
        if (et_login_code.getText().toString().trim().length() <= 0) {
            getUiDelegate().toast(getString(R.string.please_enter_sms_code));
            return;
        }
        // This range check applies whenever an openId is stored, whatever banktype is chosen. The
        // amount is parsed as an integer, so "12.5" fails to parse, number stays 0, and the range
        // toast appears; whole amounts from 10 to 5000 pass.
        if (!TextUtils.isEmpty(wechatOpenId)) {
            int number = 0;
            try {
                number = Integer.parseInt(mTvWithdrawMoney.getText().toString());
            } catch (Exception e) {
            }
            Log.d("TAG_LOG", "number===" + number+"");
            if (number < 10 || number > 5000) {
                getUiDelegate().toast(getString(R.string.wechat_withdraw_range));
                return;
            }
        }
        // The openId is empty unless the WeChat flow stored one. The Alipay fields are sent as
        // typed even while their section is hidden, and the amount is sent as the raw text.
        AgentRepository.getInstance().withdrawApply(this, mCard.cid + "", wechatOpenId, tv_withdraw_ali.getText().toString().trim(), tv_withdraw_ali_name.getText().toString().trim(), et_login_code.getText().toString().trim(), mTvWithdrawMoney.getText().toString(), new DataListener<com.valrerix.lemon.entity.earning.Cash>() {
            @Override
            public void onSuccess(com.valrerix.lemon.entity.earning.Cash data) {
                Bundle bundle = new Bundle();
                // These literal keys equal WithdrawResultActivity's constants, which that page
                // reads back.
                bundle.putString("PROFIT_TO_CASH", data.cash);
                bundle.putString("BANK_TYPE", mCard.banktype);
                bundle.putString("TIME_TO_CASH", data.msg);
                FastUtil.startActivity(WithdrawActivity.this, WithdrawResultActivity.class, bundle);
                // Flags the wallet page to reload, then finishes, so going back from the result
                // page skips this form.
                MyWalletActivity.needRefresh = true;
                finish();
            }
        });
    }

    //获取短信验证码
    private void verifyCode() {
        // An 11-character phone number gets one country code and any other length gets the other;
        // the number itself is sent unchanged.
        String country_code;
        if (UserInfo.getPhone().length() != 11) {
            country_code = "65";
        } else {
            country_code = "86";
        }
        // Only success shows a toast; the countdown started by sendCode runs whether or not this
        // request succeeds.
        UserRepository.getInstance().smsCode(this, UserInfo.getPhone(), 3, country_code, new DataListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                getUiDelegate().toast(getString(R.string.get_sms_success));
            }
        });
    }

    /**
     * Locks the send button while counting down and unlocks it at the end; isFinish mirrors that
     * state for sendCode.
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            try {
                // Runs once when the minute is up, making sending possible again.
                isFinish = true;
                tv_login_code_send.setText(R.string.login_code_send);
                tv_login_code_send.setEnabled(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            try {
                // Whole seconds left come from integer division; for example, 42 700 ms shows 42
                // followed by the seconds label.
                tv_login_code_send.setText(millisUntilFinished / 1000 + getString(R.string.sec));
                tv_login_code_send.setEnabled(false);
                isFinish = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
