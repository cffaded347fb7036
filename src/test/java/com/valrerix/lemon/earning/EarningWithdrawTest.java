/*
 * Drives the withdraw screen through each payout method, from the checks on the amount and the
 * code through to the result screen. fromWallet logs in and opens the screen once the balance is
 * known. fill types the amount, asks for a code, then types the code the server recorded for the
 * phone that loginAgent sets. The order is amount, code request, code, then submit; the screen
 * checks the amount before the code.
 */
package com.valrerix.lemon.earning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.valrerix.lemon.R;
import com.valrerix.lemon.entity.earning.Card;
import com.valrerix.lemon.module.earning.EarningActivity;
import com.valrerix.lemon.module.earning.SelectCardDialog;
import com.valrerix.lemon.module.earning.WithdrawActivity;
import com.valrerix.lemon.module.earning.WithdrawResultActivity;
import com.valrerix.lemon.module.wallet.MyWalletActivity;

import org.junit.Test;

import java.util.Collections;

/**
 * Withdrawing to the saved card, WeChat or Alipay, each with the code the server
 * sends to the agent's phone, and the result screen. The seed agent can withdraw 52.60.
 */
public class EarningWithdrawTest extends EarningSteps {

    private static WithdrawActivity fromWallet() {
        loginAgent();
        MyWalletActivity wallet = fromMenu(R.id.rl_menu_valet, MyWalletActivity.class);
        // Waiting for 52.60 means the withdraw screen opens with the balance already known, which
        // the limit checks depend on.
        waitUntil(() -> text(wallet, R.id.tv_earning_profit_all).equals("52.60"));
        click(wallet, R.id.rl_earning_withdraw);
        return follow(WithdrawActivity.class);
    }

    private void fill(WithdrawActivity withdraw, String amount) {
        type(withdraw, R.id.tv_withdraw_money, amount);
        click(withdraw, R.id.tv_login_code_send);
        // The "Code sent" toast shows the server has answered, so lastSmsCode has a code to read.
        waitUntil(() -> toast().equals("Code sent"));
        type(withdraw, R.id.et_login_code, server.lastSmsCode("13800000001"));
    }

    private static void pick(WithdrawActivity withdraw, String method) {
        click(withdraw, R.id.tv_withdraw_card);
        tapRow(shownDialog(), method, 0);
    }

    @Test
    public void withdrawToTheSavedCardShowsTheResult() {
        loginAgent();
        EarningActivity earning = start(EarningActivity.class);
        // The earnings screen shows the same 52.60 balance and offers its own withdraw entry.
        waitUntil(() -> texts(earning).contains("￥ 52.60"));
        click(earning, R.id.rl_earning_withdraw);
        WithdrawActivity withdraw = follow(WithdrawActivity.class);
        // The saved card shows as the bank name with the last four digits of its account.
        waitUntil(() -> text(withdraw, R.id.tv_withdraw_card).equals("中国工商银行(3445)"));
        fill(withdraw, "20");
        click(withdraw, R.id.tv_add_card_next);
        WithdrawResultActivity result = follow(WithdrawResultActivity.class);
        assertEquals("￥20.00", text(result, R.id.tv_withdraw_result_cash));
        assertEquals("中国工商银行", text(result, R.id.tv_withdraw_result_bank));
        assertTrue(text(result, R.id.tv_withdraw_time).startsWith(today().toString()));
        click(result, R.id.tv_add_card_next);
        // The button on the result screen closes it.
        assertTrue(result.isFinishing());
        MyWalletActivity wallet = start(MyWalletActivity.class);
        // A fresh wallet reads 32.60, which is 52.60 less the 20 withdrawn, so the withdrawal
        // reached the server.
        waitUntil(() -> text(wallet, R.id.tv_earning_profit_all).equals("32.60"));
    }

    @Test
    public void weChatWithoutTheAppGivesNoAccountToWithdrawTo() {
        WithdrawActivity withdraw = fromWallet();
        pick(withdraw, "微信");
        // Without the WeChat app, fetching the account fails with this toast, and submitting later
        // is refused.
        waitUntil(() -> toast().startsWith("Could not get the WeChat account: "));
        fill(withdraw, "20");
        click(withdraw, R.id.tv_add_card_next);
        assertEquals("No WeChat account found", toast());
    }

    @Test
    public void withdrawToAlipayNeedsTheAccountAndShowsTheResult() {
        WithdrawActivity withdraw = fromWallet();
        pick(withdraw, "支付宝");
        // Choosing Alipay reveals the account fields, which submit then requires.
        assertEquals(View.VISIBLE, withdraw.findViewById(R.id.ll_ali).getVisibility());
        fill(withdraw, "10");
        click(withdraw, R.id.tv_add_card_next);
        assertEquals("Enter the Alipay account", toast());
        type(withdraw, R.id.tv_withdraw_ali, "li@example.com");
        type(withdraw, R.id.tv_withdraw_ali_name, "李代理");
        click(withdraw, R.id.tv_add_card_next);
        WithdrawResultActivity result = follow(WithdrawResultActivity.class);
        assertEquals("￥10.00", text(result, R.id.tv_withdraw_result_cash));
        assertEquals("支付宝", text(result, R.id.tv_withdraw_result_bank));
    }

    @Test
    public void aBarePointOrAnAmountOverTheBalanceOrAMissingOrWrongCodeIsRefused() {
        WithdrawActivity withdraw = fromWallet();
        waitUntil(() -> text(withdraw, R.id.tv_withdraw_card).equals("中国工商银行(3445)"));
        // A bare point parses to no amount and is refused.
        type(withdraw, R.id.tv_withdraw_money, ".");
        click(withdraw, R.id.tv_add_card_next);
        assertEquals("Enter a valid amount", toast());
        // 52.61 is one cent over the 52.60 balance: the limit warning shows and the submit is
        // refused.
        type(withdraw, R.id.tv_withdraw_money, "52.61");
        assertEquals(View.VISIBLE, withdraw.findViewById(R.id.tv_withdraw_limit).getVisibility());
        click(withdraw, R.id.tv_add_card_next);
        assertEquals("Enter a valid amount", toast());
        // Exactly the balance hides the warning and passes the amount check, so the next refusal
        // is about the missing code.
        type(withdraw, R.id.tv_withdraw_money, "52.60");
        assertEquals(View.GONE, withdraw.findViewById(R.id.tv_withdraw_limit).getVisibility());
        click(withdraw, R.id.tv_add_card_next);
        assertEquals("Enter the code", toast());
        fill(withdraw, "52.60");
        // A leading zero makes the typed code differ from the one sent; the server rejects it, and
        // the screen stays open.
        type(withdraw, R.id.et_login_code, "0" + server.lastSmsCode("13800000001"));
        click(withdraw, R.id.tv_add_card_next);
        waitUntil(() -> toast().equals("Wrong verification code"));
        assertFalse(withdraw.isFinishing());
    }

    @Test
    public void anAmountTypedBeforeTheBalanceIsKnownKeepsTheScreen() {
        loginAgent();
        // With the server stopped before the screen opens, the balance never arrives.
        server.stop();
        WithdrawActivity withdraw = start(WithdrawActivity.class);
        type(withdraw, R.id.tv_withdraw_money, "20");
        // With no balance known, the limit warning stays hidden and the screen survives the
        // typing.
        assertEquals(View.GONE, withdraw.findViewById(R.id.tv_withdraw_limit).getVisibility());
        assertFalse(withdraw.isFinishing());
    }

    @Test
    public void theMethodPickerShowsCardsSetAfterItOpened() {
        WithdrawActivity withdraw = fromWallet();
        waitUntil(() -> text(withdraw, R.id.tv_withdraw_card).equals("中国工商银行(3445)"));
        click(withdraw, R.id.tv_withdraw_card);
        View picker = shownDialog();
        Card card = new Card();
        card.banktype = "中国建设银行";
        card.account_no = "6217000012345678";
        ((SelectCardDialog) withdraw.getSupportFragmentManager().findFragmentByTag("selectCardDialog")).setList(Collections.singletonList(card));
        waitUntil(() -> row(picker, "中国建设银行") != null);
        // The old card's row is gone, so setList replaces the dialog's list instead of adding to
        // it.
        assertNull(row(picker, "中国工商银行"));
    }
}
