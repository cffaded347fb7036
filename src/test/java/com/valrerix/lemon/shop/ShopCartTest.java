/*
 * Tests the shop's goods list and cart under Robolectric. goods, rows, tap and badge read and
 * drive the list and the cart badge, and each test waits for the first page before acting. The
 * tests check paging on scroll and search narrowing or emptying the list. They also check the
 * cart's totals as items are added, taken away in the list or in the bottom sheet, and cleared.
 */
package com.valrerix.lemon.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valrerix.lemon.R;
import com.valrerix.lemon.module.shop.ShopActivity;

import org.junit.Test;

/** The goods list, paged and searched; the cart. */
public class ShopCartTest extends ShopBase {

    static RecyclerView goods(ShopActivity shop) {
        return shop.findViewById(R.id.rv_content);
    }

    static int rows(ShopActivity shop) {
        RecyclerView.Adapter a = goods(shop).getAdapter();
        // Gives zero while the list has no adapter yet, so a wait on a row count can start before
        // the list is set up.
        return a == null ? 0 : a.getItemCount();
    }

    /** Taps + or − in the add widget of the goods row at that position. */
    static void tap(ShopActivity shop, int row, int button) {
        RecyclerView list = goods(shop);
        // Scrolls first so that the row's view holder can exist; it may need a layout pass, hence
        // the wait.
        list.scrollToPosition(row);
        waitUntil(() -> list.findViewHolderForAdapterPosition(row) != null);
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(button).performClick();
    }

    static String badge(ShopActivity shop) {
        View b = shop.findViewById(R.id.tv_shop_car_badge);
        // Gives an empty string when the badge is hidden. texts ends each text with " | ", so a
        // count of 1 reads "1 | ".
        return b.getVisibility() == View.VISIBLE ? texts(b) : "";
    }

    @Test
    public void goodsListPagesAndSearches() {
        loginAs("agent-token");
        ShopActivity shop = start(ShopActivity.class);
        waitUntil(() -> rows(shop) == 10);
        assertTrue(texts(shop), texts(shop).contains("柠檬充电宝"));
        // Reaching the last of the 10 first-page rows loads the next page, which here adds one row
        // to make 11.
        goods(shop).scrollToPosition(9);
        waitUntil(() -> rows(shop) == 11);
        type(shop, R.id.et_shop_search, "充电柜");
        waitUntil(() -> rows(shop) == 2);
        assertTrue(texts(shop).contains("十二口充电柜"));
        assertFalse(texts(shop).contains("柠檬数据线"));
        type(shop, R.id.et_shop_search, "没有这种东西");
        waitUntil(() -> texts(shop).contains("No data"));
    }

    @Test
    public void cartAddsTakesAwayAndClears() {
        loginAs("agent-token");
        ShopActivity shop = start(ShopActivity.class);
        waitUntil(() -> rows(shop) == 10);
        tap(shop, 0, R.id.tv_add_widget_add);
        waitUntil(() -> badge(shop).equals("1 | "));
        tap(shop, 0, R.id.tv_add_widget_add);
        waitUntil(() -> badge(shop).equals("2 | "));
        tap(shop, 1, R.id.tv_add_widget_add);
        waitUntil(() -> badge(shop).equals("3 | "));
        // Two of the first item at 59.0 and one of the second at 19.9 give 59.0 × 2 + 19.9 =
        // 137.90. Taking one of the first item away then leaves 78.90.
        assertTrue(texts(shop), texts(shop).contains("¥137.90"));
        tap(shop, 0, R.id.tv_add_widget_sub);
        waitUntil(() -> badge(shop).equals("2 | "));
        assertTrue(texts(shop).contains("¥78.90"));

        click(shop, R.id.car_mainfl);
        waitUntil(() -> shop.behavior.getState() == BottomSheetBehavior.STATE_EXPANDED);
        RecyclerView cart = shop.findViewById(R.id.car_recyclerview);
        assertTrue(texts(cart), texts(cart).contains("柠檬充电宝 | ¥59.0 | − | 1 | + | 柠檬数据线 | ¥19.9 | − | 1 | + | "));
        // Taking the last unit of the second item in the sheet removes its sheet row. Its goods
        // row then falls back to showing just +.
        cart.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_add_widget_sub).performClick();
        waitUntil(() -> badge(shop).equals("1 | "));
        assertEquals(1, cart.getAdapter().getItemCount());
        assertTrue(texts(goods(shop)), texts(goods(shop)).contains("柠檬数据线 | Monthly sales: 300 | ¥ | 19.90 | + | "));

        // Clearing asks for confirmation; afterwards the badge hides and the total reads ¥0.00.
        click(shop, R.id.tv_clear_cart);
        tap(dialog(), "OK");
        waitUntil(() -> badge(shop).isEmpty());
        assertTrue(texts(shop).contains("¥0.00"));
    }
}
