/*
 * Drives one shop's device list: openCafeDevices opens it and waits for the seed cabinet's row,
 * and both tests then work on that row. The search test hides and restores the row by typing parts
 * of ids. The unbind test first checks that a confirmed delete with nothing selected only warns.
 * It then unbinds the selected cabinet and checks that the shop's counts on the overview all drop
 * to zero.
 */
package com.valrerix.lemon.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valrerix.lemon.R;
import com.valrerix.lemon.module.device.DeviceListActivity;
import com.valrerix.lemon.module.device.DeviceManagerActivity;

import org.junit.Test;

/** One shop's devices, searched by id, and unbinding the selected ones. */
public class DeviceListTest extends DeviceSteps {

    /**
     * The wait keeps later row lookups from running before the list has loaded.
     */
    private DeviceListActivity openCafeDevices() {
        DeviceListActivity list = openShopDevices("柠檬咖啡馆");
        waitUntil(() -> row(list, "LM100001") != null);
        return list;
    }

    @Test
    public void aShopsDevicesShowAndAreSearchedById() {
        DeviceListActivity list = openCafeDevices();
        String device = texts(row(list, "LM100001"));
        assertTrue(device, device.contains("Device no.: LM100001 | Status: Broken | Remark: 收银台旁 | Borrowable: 3"));
        // "100002" does not occur in "LM100001", so the row must go; "0001" does, so it comes
        // back, which shows the filter matches part of an id.
        type(list, R.id.et_shop_search, "100002");
        waitUntil(() -> row(list, "LM100001") == null);
        type(list, R.id.et_shop_search, "0001");
        waitUntil(() -> row(list, "LM100001") != null);
    }

    @Test
    public void theSelectedDevicesAreUnboundAfterConfirming() {
        DeviceListActivity list = openCafeDevices();
        click(list, R.id.tv_device_list_del);
        confirm();
        // Nothing is selected yet, so the confirmed delete must leave the list as it is and only
        // show this toast.
        waitUntil(() -> toast().equals("Select a device first"));
        tapRow(list, "LM100001", R.id.rl_device_list_select);
        click(list, R.id.tv_device_list_del);
        confirm();
        waitUntil(() -> row(list, "LM100001") == null);
        assertEquals("Unbound", toast());
        DeviceManagerActivity manager = start(DeviceManagerActivity.class);
        waitUntil(() -> row(manager, "柠檬咖啡馆") != null);
        // With its only cabinet unbound, the shop's overview counts fall from 3, 2 and 1 (as the
        // overview test sees them) to 0 each.
        assertTrue(texts(row(manager, "柠檬咖啡馆")).contains("Borrowable: 0 | Returnable: 0 | Broken: 0"));
    }
}
