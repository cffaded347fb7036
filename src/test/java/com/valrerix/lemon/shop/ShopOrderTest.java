/*
 * Drives the shop from the cart to a placed order through the Robolectric screens and checks what
 * the order list and order detail then show. checkOut fills the cart and opens the confirm screen,
 * and newestOrder opens the first row of the order list. Each test starts from loginAs, because
 * the token chosen decides whether there is a delivery address and which orders the server holds.
 * One test drives ActivityControllers by hand, so that pause and resume happen in a fixed order
 * around the WeChat result flag.
 */
package com.valrerix.lemon.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.valrerix.lemon.R;
import com.valrerix.lemon.module.home.ShopOrderActivity;
import com.valrerix.lemon.module.shop.ConfirmOrderActivity;
import com.valrerix.lemon.module.shop.ShopActivity;
import com.valrerix.lemon.module.shop.ShopOrderDeatilActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Confirm and place an order, pay for it (billing always unpaid), an order's detail. */
public class ShopOrderTest extends ShopBase {

    /** Puts two of the first goods and one of the second into the cart and checks out. */
    private ConfirmOrderActivity checkOut(ShopActivity shop) {
        // The goods list must be loaded, with ten rows, before row 0 and row 1 can be tapped.
        waitUntil(() -> ShopCartTest.rows(shop) == 10);
        ShopCartTest.tap(shop, 0, R.id.tv_add_widget_add);
        // Each tap is confirmed on the badge before the next one, so three taps give a count of
        // exactly 3 (2 of the first goods and 1 of the second) and not a lost click.
        waitUntil(() -> ShopCartTest.badge(shop).equals("1 | "));
        ShopCartTest.tap(shop, 0, R.id.tv_add_widget_add);
        waitUntil(() -> ShopCartTest.badge(shop).equals("2 | "));
        ShopCartTest.tap(shop, 1, R.id.tv_add_widget_add);
        waitUntil(() -> ShopCartTest.badge(shop).equals("3 | "));
        // Tapping the cart bar checks out, and follow picks up the confirm screen that this
        // starts.
        click(shop, R.id.car_limit);
        return follow(ConfirmOrderActivity.class);
    }

    /** Opens the order list from the shop's title bar and the newest order's detail from it. */
    private ShopOrderDeatilActivity newestOrder(ShopActivity shop, String listed) {
        tap(shop, "My orders");
        ShopOrderActivity orders = follow(ShopOrderActivity.class);
        waitUntil(() -> texts(orders).contains(listed));
        RecyclerView list = orders.findViewById(R.id.rv_content);
        // Waiting for the listed status first makes sure row 0 is bound, since
        // findViewHolderForAdapterPosition returns null for a row that is not laid out.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cdv_earning_merchant).performClick();
        return follow(ShopOrderDeatilActivity.class);
    }

    @Test
    public void orderPaidWithAlipayStaysUnpaid() {
        loginAs("agent-token");
        ShopActivity shop = start(ShopActivity.class);
        ConfirmOrderActivity confirm = checkOut(shop);
        // The address only appears once the confirm screen has loaded it, and submitting depends
        // on it being there.
        waitUntil(() -> texts(confirm).contains("广东省深圳市福田区福华路100号"));
        // The total sits at the end of the goods list, so the list is scrolled to bind that row
        // before its text is read.
        scrollToEnd(confirm, R.id.rv_order_confirm_goods_list);
        // 2 × 59.00 + 19.90 = 137.90, shown as 137.9, over 2 + 1 = 3 items.
        assertTrue(texts(confirm), texts(confirm).contains("共计3件商品 | Total: ¥ | 137.9"));
        type(confirm, R.id.edt_remark, "放门口");
        click(confirm, R.id.tv_order_confirm_submit);
        // The submit opens a pay dialog; Alipay is picked here, while the WeChat test leaves the
        // default choice.
        dialog().findViewById(R.id.rl_pay_ali).performClick();
        dialog().findViewById(R.id.tv_pay_ok).performClick();
        // The payment never succeeds in this setup, so the order must be left awaiting payment.
        waitUntil(() -> toast().equals("Payment failed"));

        ShopOrderDeatilActivity detail = newestOrder(shop, "Awaiting payment");
        // "x 1" belongs to the last goods row, so waiting for it means the whole detail has loaded
        // before it is read.
        waitUntil(() -> texts(detail).contains("x 1"));
        String shown = texts(detail);
        assertTrue(shown, shown.contains("Payment:   Alipay"));
        assertTrue(shown, shown.contains("柠檬充电宝 | 59.00 | x 2 | 柠檬数据线 | 19.90 | x 1"));
        scrollToEnd(detail, R.id.rv_order_confirm_goods_list);
        assertTrue(texts(detail), texts(detail).contains("共计3件商品 | Total: ¥ | 137.9"));
    }

    @Test
    public void orderPaidWithWechatStaysUnpaid() {
        loginAs("agent-token");
        ShopActivity shop = start(ShopActivity.class);
        ConfirmOrderActivity confirm = checkOut(shop);
        waitUntil(() -> texts(confirm).contains("福华路100号"));
        click(confirm, R.id.tv_order_confirm_submit);
        dialog().findViewById(R.id.tv_pay_ok).performClick();
        ShopOrderDeatilActivity detail = newestOrder(shop, "Awaiting payment");
        // Unlike Alipay, the default WeChat choice leaves toast() at "null" by the time the detail
        // is open.
        assertEquals("null", toast());
        assertTrue(texts(detail), texts(detail).contains("Payment:   WeChat Pay"));
    }

    @Test
    public void aPaidCartIsEmptiedOnceAndGoodsAddedAfterStay() {
        loginAs("agent-token");
        // The controller is kept so that the test, not start(), decides when the shop pauses and
        // resumes.
        ActivityController<ShopActivity> shop = Robolectric.buildActivity(ShopActivity.class).setup();
        waitUntil(() -> ShopCartTest.rows(shop.get()) == 10);
        ShopCartTest.tap(shop.get(), 0, R.id.tv_add_widget_add);
        waitUntil(() -> ShopCartTest.badge(shop.get()).equals("1 | "));
        click(shop.get(), R.id.car_limit);
        ActivityController<ConfirmOrderActivity> confirm = followed(ConfirmOrderActivity.class);
        // The shop is paused as if it were behind the confirm screen, so its resume later runs the
        // cart refresh.
        shop.pause();
        // WeChat reports the payment done, as its result screen does; the confirm screen then closes
        ConfirmOrderActivity.wxPayResult = ConfirmOrderActivity.wxPaySuccess;
        // The resume reads the success flag and closes the confirm screen.
        confirm.pause().resume();
        assertTrue(confirm.get().isFinishing());
        shop.resume();
        // The paid cart is cleared when the shop comes back.
        assertEquals("", ShopCartTest.badge(shop.get()));
        ShopCartTest.tap(shop.get(), 1, R.id.tv_add_widget_add);
        waitUntil(() -> ShopCartTest.badge(shop.get()).equals("1 | "));
        // A second pause and resume must keep the newly added item, which shows the clearing
        // happens once per payment and not on every resume.
        shop.pause().resume();
        assertEquals("1 | ", ShopCartTest.badge(shop.get()));
    }

    @Test
    public void orderWithoutAddressIsRefused() {
        loginAs("user-token");
        ConfirmOrderActivity confirm = checkOut(start(ShopActivity.class));
        // For user-token the confirm screen warns at once that no address exists.
        waitUntil(() -> toast().equals("Add a delivery address first"));
        click(confirm, R.id.tv_order_confirm_submit);
        // Without an address the submit must not open the pay dialog.
        assertNull(confirm.getSupportFragmentManager().findFragmentByTag("BottomDialog"));
    }

    @Test
    public void shippedOrderShowsItsExpressNumberToCopy() {
        loginAs("agent-token");
        ShopOrderActivity orders = start(ShopOrderActivity.class);
        waitUntil(() -> texts(orders).contains("Shipped"));
        RecyclerView list = orders.findViewById(R.id.rv_content);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cdv_earning_merchant).performClick();
        ShopOrderDeatilActivity detail = follow(ShopOrderDeatilActivity.class);
        waitUntil(() -> texts(detail).contains("x 3"));
        String shown = texts(detail);
        assertTrue(shown, shown.contains("Shipped | "));
        assertTrue(shown.contains("顺丰速运SF1234567890"));
        assertTrue(shown.contains("Transaction no.:   2024000000000002"));
        // The copy button takes only the tracking number, without the carrier name shown before
        // it.
        click(detail, R.id.tv_copy);
        assertEquals("Copied", toast());
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SF1234567890", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
