/*
 * Checks the agent's device overview: the header name, the three cabinet totals, one shop row's
 * counts, filtering shops by part of a name, and deleting a shop through a confirm dialog. Each
 * test logs in the seed agent before it starts the screen.
 */
package com.valrerix.lemon.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valrerix.lemon.R;
import com.valrerix.lemon.module.device.DeviceManagerActivity;

import org.junit.Test;

/** The device overview, its shop search and deleting a shop. */
public class DeviceManagerTest extends DeviceSteps {

    @Test
    public void overviewShowsTheAgentsCabinetTotalsAndShops() {
        loginAgent();
        DeviceManagerActivity screen = start(DeviceManagerActivity.class);
        waitUntil(() -> row(screen, "柠檬咖啡馆") != null);
        String shown = texts(screen);
        assertEquals("李代理", text(screen, R.id.tv_name));
        // The three totals are joined with spaces so one assertion checks all of them: 3 in total,
        // 2 used, 1 not used.
        assertEquals("3 2 1", text(screen, R.id.tv_device_total) + " " + text(screen, R.id.tv_device_used)
                + " " + text(screen, R.id.tv_device_not_used));
        String cafe = texts(row(screen, "柠檬咖啡馆"));
        assertTrue(cafe, cafe.contains("Borrowable: 3 | Returnable: 2 | Broken: 1"));
        assertTrue(shown, shown.contains("星光酒吧"));
    }

    @Test
    public void searchKeepsOnlyTheShopsWithTheName() {
        loginAgent();
        DeviceManagerActivity screen = start(DeviceManagerActivity.class);
        waitUntil(() -> row(screen, "柠檬咖啡馆") != null);
        // Only the second shop's name contains "星光", so the first shop's row must vanish while the
        // second stays.
        type(screen, R.id.et_shop_search, "星光");
        waitUntil(() -> row(screen, "柠檬咖啡馆") == null);
        assertTrue(row(screen, "星光酒吧") != null);
    }

    @Test
    public void deletingAShopAsksThenRemovesIt() {
        loginAgent();
        DeviceManagerActivity screen = start(DeviceManagerActivity.class);
        tapRow(screen, "星光酒吧", R.id.iv_delete);
        confirm();
        waitUntil(() -> row(screen, "星光酒吧") == null);
        assertEquals("Deleted", toast());
        // The other shop is still listed, so only the tapped row was deleted.
        assertFalse(row(screen, "柠檬咖啡馆") == null);
    }
}
