/*
 * Covers choosing, adding and editing delivery addresses under Robolectric, logged in as an agent.
 * confirm builds ConfirmOrderActivity with the extras the shop's check-out sends, and its address
 * card opens AddressActivity. followed keeps that list's controller, so pausing and resuming it
 * reloads the list after AddAddressActivity saves. Picking a row finishes the list, and the
 * resumed confirm screen then shows the picked address.
 */
package com.valrerix.lemon.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.valrerix.lemon.R;
import com.valrerix.lemon.module.shop.AddAddressActivity;
import com.valrerix.lemon.module.shop.AddressActivity;
import com.valrerix.lemon.module.shop.ConfirmOrderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Pick an address for the order, add one, edit one. */
public class ShopAddressTest extends ShopBase {

    /** The confirm screen as the shop's check-out opens it, with one goods item. */
    private static ActivityController<ConfirmOrderActivity> confirm() {
        // goods is a JSON array holding one item at 5.00 with a count of 1, which matches money
        // 5.0 and number 1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class)
                .putExtra("goods", "[{\"id\":6,\"name\":\"柠檬台卡\",\"price\":\"5.00\",\"selectCount\":1}]")
                .putExtra("money", 5.0).putExtra("number", 1);
        return Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup();
    }

    /**
     * Clicks the view with that id inside the row at that adapter position. The row must already
     * be laid out, or the view holder lookup finds nothing.
     */
    private static void tapRow(AddressActivity list, int row, int id) {
        RecyclerView rv = list.findViewById(R.id.rv_address_list);
        rv.findViewHolderForAdapterPosition(row).itemView.findViewById(id).performClick();
    }

    @Test
    public void addedAddressIsPickedForTheOrder() {
        loginAs("agent-token");
        ActivityController<ConfirmOrderActivity> confirm = confirm();
        // The confirm screen starts with the account's existing address, filled in from the
        // server.
        waitUntil(() -> texts(confirm.get()).contains("福华路100号"));
        click(confirm.get(), R.id.cdv_address);
        ActivityController<AddressActivity> list = followed(AddressActivity.class);
        waitUntil(() -> texts(list.get()).contains("Consignee: 李代理"));

        tap(list.get(), "Add address");
        AddAddressActivity add = follow(AddAddressActivity.class);
        type(add, R.id.et_add_merchant_name, "王小二");
        type(add, R.id.et_add_merchant_tel, "13900000009");
        click(add, R.id.rl_add_merchant_area);
        // Pressing OK without moving the area picker keeps its starting choice, which the list
        // later shows ahead of the detail line.
        tap(dialog(), "OK");
        type(add, R.id.et_add_merchant_detail, "建国路1号");
        click(add, R.id.rb_female);
        click(add, R.id.tv_add_merchant_ok);
        waitUntil(add::isFinishing);
        assertEquals("Address saved", toast());

        // Pausing and resuming reloads the list, so the new address appears as the second row, at
        // position 1.
        list.pause().resume();
        waitUntil(() -> texts(list.get()).contains("北京市北京市东城区建国路1号"));
        tapRow(list.get(), 1, R.id.cdv_address);
        assertTrue(list.get().isFinishing());
        confirm.pause().resume();
        String shown = texts(confirm.get());
        assertTrue(shown, shown.contains("王小二 | 13900000009 | 北京市北京市东城区建国路1号"));
    }

    @Test
    public void editedAddressIsSavedAndAnIncompleteOneRefused() {
        loginAs("agent-token");
        ActivityController<AddressActivity> list = Robolectric.buildActivity(AddressActivity.class).setup();
        waitUntil(() -> texts(list.get()).contains("Consignee: 李代理"));
        tapRow(list.get(), 0, R.id.tv_edit_address);
        AddAddressActivity edit = follow(AddAddressActivity.class);
        assertTrue(texts(edit), texts(edit).contains("Edit address"));
        // A detail of only a space counts as empty, so the save is refused with a toast and the
        // screen stays open.
        type(edit, R.id.et_add_merchant_detail, " ");
        click(edit, R.id.tv_add_merchant_ok);
        assertEquals("Fill in the whole address", toast());
        assertFalse(edit.isFinishing());

        type(edit, R.id.et_add_merchant_detail, "福华路200号");
        click(edit, R.id.tv_add_merchant_ok);
        waitUntil(edit::isFinishing);
        // After the edit saves, the reloaded list shows the new detail and the old one is gone.
        list.pause().resume();
        waitUntil(() -> texts(list.get()).contains("广东省深圳市福田区福华路200号"));
        assertFalse(texts(list.get()).contains("福华路100号"));
    }
}
