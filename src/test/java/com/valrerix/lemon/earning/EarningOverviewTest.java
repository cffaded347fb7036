/*
 * Checks the earnings and wallet screens against the totals the server sums from the seeded
 * records, reaching each screen the way the app does: from the mine page, the side menu or a
 * title-bar button. Each test calls loginAgent first so every request carries the agent's token,
 * then opens a screen and uses follow to pick up the activity it launched. Because the figures
 * arrive from network calls, each test waits with waitUntil before asserting. Two tests change the
 * server's data through stored, or stop the server, before the screen asks for it.
 */
package com.valrerix.lemon.earning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.aries.ui.view.title.TitleBarView;
import com.google.gson.JsonArray;
import com.valrerix.lemon.R;
import com.valrerix.lemon.module.earning.EarningActivity;
import com.valrerix.lemon.module.earning.EarningNewActivity;
import com.valrerix.lemon.module.earning.WithdrawActivity;
import com.valrerix.lemon.module.mine.MineActivity;
import com.valrerix.lemon.module.wallet.MyWalletActivity;
import com.valrerix.lemon.module.wallet.WithdrawRecordActivity;
import com.valrerix.lemon.server.LemonServer;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.LocalDate;

/**
 * The earnings overviews with the totals the server sums from the seed agent's profit
 * records (all time 102.60 in all, 52.60 left after his withdrawals); the wallet, its
 * withdrawal records by month.
 */
public class EarningOverviewTest extends EarningSteps {

    @Test
    public void minePageOpensTheEarningsOverview() {
        loginAgent();
        click(start(MineActivity.class), R.id.rl_user_earning);
        EarningActivity earning = follow(EarningActivity.class);
        // Waits for the charging total, since it only appears once the earnings request has
        // answered; the texts snapshot below is taken after that.
        waitUntil(() -> texts(earning).contains("￥ 16.70"));
        String shown = texts(earning);
        // charging 16.70 all (own 15.60, level one 1.00, two 0.10), 3.20 today; shop 3.40; awards 50 and 20
        for (String sum : new String[]{"Today:  | ￥ 3.20", "Withdrawable:  | ￥ 52.60", "Total earnings:  | ￥ 3.40",
                "Total earnings:  | ￥ 1.00", "Total earnings:  | ￥ 0.10", "￥ 50.00", "￥ 20.00"}) {
            // The message carries the whole screen text, so a missing sum shows what was there
            // instead; each expected string pairs a label view and an amount view as texts joins
            // them with " | ".
            assertTrue(sum + " in " + shown, shown.contains(sum));
        }
    }

    @Test
    public void sideMenuOpensTheNewEarningsOverview() {
        loginAgent();
        EarningNewActivity earning = fromMenu(R.id.ll_menu_earning, EarningNewActivity.class);
        // The new overview loads asynchronously too; its charging total is the signal that every
        // other field has been filled.
        waitUntil(() -> texts(earning).contains("Total 16.70"));
        assertEquals("Withdrawable: ￥ 52.60", text(earning, R.id.tv_earning_new_to_cash));
        // endsWith skips the label text in front of the total, so only the amount is pinned.
        assertTrue(text(earning, R.id.tv_earning_new_recommend).endsWith("Total 12.50"));
        assertTrue(text(earning, R.id.tv_earning_new_shop).endsWith("Total 3.40"));
        assertTrue(text(earning, R.id.tv_earning_new_up).endsWith("Total 1.00 | Reward 50.00"));
    }

    @Test
    public void walletShowsTheBalanceAndOpensTheWithdrawScreen() {
        loginAgent();
        MyWalletActivity wallet = fromMenu(R.id.rl_menu_valet, MyWalletActivity.class);
        // 52.60 is the 102.60 earned minus the seed's withdrawals; the freeze row is expected
        // hidden because the seed user is not frozen.
        waitUntil(() -> text(wallet, R.id.tv_earning_profit_all).equals("52.60"));
        assertEquals("Total earnings: 102.60 yuan", text(wallet, R.id.tv_all_profig));
        assertEquals(View.GONE, wallet.findViewById(R.id.ll_freeze).getVisibility());
        click(wallet, R.id.rl_earning_withdraw);
        WithdrawActivity withdraw = follow(WithdrawActivity.class);
        assertEquals("Withdrawable: 52.60 yuan", text(withdraw, R.id.tv_withdraw_to_cash));
    }

    @Test
    public void withdrawalRecordsOfThePickedMonth() {
        loginAgent();
        MyWalletActivity wallet = fromMenu(R.id.rl_menu_valet, MyWalletActivity.class);
        // find walks the window's view tree depth-first for the title bar, whose right-hand layout
        // is what opens the withdrawal records.
        TitleBarView bar = find(wallet.getWindow().getDecorView());
        bar.getLinearLayout(Gravity.RIGHT).performClick();
        WithdrawRecordActivity records = follow(WithdrawRecordActivity.class);
        // the seed's paid-out withdrawal of 30.00 was made 40 days ago
        LocalDate day = today().minusDays(40);
        // pickMonth sets the picker to the first of the month, so only the year and month of this
        // day matter.
        pickMonth(records, R.id.tv_choose_date, day);
        waitUntil(() -> row(records.getWindow().getDecorView(), "TX0001") != null);
        // The label shows the month without a leading zero, so March reads as "-3".
        assertEquals(day.getYear() + "-" + day.getMonthValue(), text(records, R.id.tv_choose_date));
        String row = texts(row(records.getWindow().getDecorView(), "TX0001"));
        assertEquals("Order no.: TX0001 | Account: 6222020200112233445 | Date: " + day + " 14:00:00 | Amount: 30.00 | Paid out | ", row);
        // A month with no withdrawals makes the screen toast "No data" and drop the rows it showed
        // before.
        pickMonth(records, R.id.tv_choose_date, LocalDate.of(2020, 1, 1));
        waitUntil(() -> toast().equals("No data"));
        assertNull(row(records.getWindow().getDecorView(), "TX0001"));
    }

    @Test
    public void aFrozenWalletRefusesToWithdraw() throws Exception {
        loginAgent();
        // Sets the freeze flag on the first stored user before the wallet loads, so the wallet
        // reads a frozen account.
        stored("users").get(0).getAsJsonObject().addProperty("freeze", 1);
        MyWalletActivity wallet = fromMenu(R.id.rl_menu_valet, MyWalletActivity.class);
        waitUntil(() -> wallet.findViewById(R.id.ll_freeze).getVisibility() == View.VISIBLE);
        // Drains the queue of started activities so that the assertNull below sees only what the
        // withdraw click started.
        while (shadowOf(wallet.getApplication()).getNextStartedActivity() != null) {
            // what the home screen started
        }
        click(wallet, R.id.rl_earning_withdraw);
        assertEquals("Withdrawal not possible now", toast());
        assertNull(shadowOf(wallet.getApplication()).getNextStartedActivity());
    }

    @Test
    @Config(qualifiers = "h640dp")
    public void aPageOfRecordsThatFailedIsAskedForAgainAtTheEndOfTheList() throws Exception {
        // The short h640dp screen keeps part of the list out of view, so scrolling to the end has
        // a page boundary to reach.
        loginAgent();
        JsonArray withdrawals = stored("withdrawals");
        // Ten copies of the first withdrawal plus the original give eleven rows in that month, one
        // more than the ten items the list is expected to hold.
        for (int i = 0; i < 10; i++) {
            withdrawals.add(withdrawals.get(0).deepCopy());
        }
        WithdrawRecordActivity records = start(WithdrawRecordActivity.class);
        pickMonth(records, R.id.tv_choose_date, today().minusDays(40));
        waitUntil(() -> row(records, "TX0001") != null);
        RecyclerView list = (RecyclerView) row(records, "TX0001").getParent();
        // With the server stopped, every request for the next page fails and shows a toast.
        server.stop();
        for (int i = 0; i < 2; i++) {
            // Resetting the toast count lets this round's wait see only the toast from this
            // round's failed request.
            ShadowToast.reset();
            list.scrollToPosition(0);
            // Idling with the list at the top lets it lay out there, so the scroll to position 9
            // reaches the end afresh and asks for the next page again.
            shadowOf(Looper.getMainLooper()).idle();
            list.scrollToPosition(9);
            waitUntil(() -> ShadowToast.shownToastCount() > 0);
        }
        // Ten items after two failed page requests show that a failed page adds nothing and is
        // requested again on each return to the end.
        assertEquals(10, list.getAdapter().getItemCount());
    }

    /** A list of the backend stand-in's state, to change as the backend would. */
    private JsonArray stored(String name) throws ReflectiveOperationException {
        // Reads the server's private field st, then the field with the given name on st's type; a
        // missing name throws NoSuchFieldException.
        Field store = LemonServer.class.getDeclaredField("st");
        store.setAccessible(true);
        Field list = store.getType().getDeclaredField(name);
        list.setAccessible(true);
        // Returns the live array rather than a copy, so edits change what the server answers
        // afterwards.
        return (JsonArray) list.get(store.get(server));
    }

    private static TitleBarView find(View view) {
        if (view instanceof TitleBarView) {
            return (TitleBarView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TitleBarView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when no TitleBarView is in the tree; otherwise the first one found depth-first.
        return null;
    }
}
