/*
 * Covers the merchant screens reached from the mine screen. openMerchants logs in, taps the
 * merchant entry and waits for the list, and openEarning goes on into one shop's earnings screen
 * and waits for a device row. The tests search and swipe-delete merchants, open a device detail,
 * dial the shop, start adding a cabinet, and change the shop's position. The last test leaves a
 * shop with no device and scans one in. Screens are followed in the order the app starts them, so
 * each step needs the one before it.
 */
package com.valrerix.lemon.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.valrerix.lemon.R;
import com.valrerix.lemon.module.device.DeviceDetailActivity;
import com.valrerix.lemon.module.device.DeviceListActivity;
import com.valrerix.lemon.module.merchant.MerchantEarningActivity;
import com.valrerix.lemon.module.merchant.MerchantManagerActivity;
import com.valrerix.lemon.module.mine.MineActivity;
import com.valrerix.lemon.module.scan.ScannerActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The merchant list, its search and swipe delete, one merchant's devices, its position. */
public class DeviceMerchantTest extends DeviceSteps {

    /**
     * Waits for the second shop's row because the tests look up rows right after this returns.
     */
    private static MerchantManagerActivity openMerchants() {
        loginAgent();
        click(start(MineActivity.class), R.id.rl_user_merchant);
        MerchantManagerActivity shops = follow(MerchantManagerActivity.class);
        waitUntil(() -> row(shops, "星光酒吧") != null);
        return shops;
    }

    private static MerchantEarningActivity openEarning(String shop) {
        tapRow(openMerchants(), shop, R.id.v_item_merchant);
        MerchantEarningActivity earning = follow(MerchantEarningActivity.class);
        // Every device row carries text like "LM100002(4 slots)", so waiting for " slots)" waits
        // for any device row, not a given one.
        waitUntil(() -> row(earning, " slots)") != null);
        return earning;
    }

    @Test
    public void theMerchantsShowAndAreSearchedByName() {
        MerchantManagerActivity shops = openMerchants();
        String cafe = texts(row(shops, "柠檬咖啡馆"));
        // The row joins name, address, terminal count and total earnings with " | ".
        assertTrue(cafe, cafe.contains("柠檬咖啡馆 | 福华路100号 | Terminals: 1 pcs | Total earnings: ￥3.00"));
        type(shops, R.id.et_merchant_search, "星光");
        // A typed name is applied by clicking the search icon here.
        click(shops, R.id.iv_merchant_search);
        waitUntil(() -> row(shops, "柠檬咖啡馆") == null);
        assertTrue(row(shops, "星光酒吧") != null);
        // Clearing the field lists every merchant again, with no click on the search icon.
        type(shops, R.id.et_merchant_search, "");
        waitUntil(() -> row(shops, "柠檬咖啡馆") != null);
    }

    @Test
    public void aSwipedMerchantIsDeletedAfterConfirming() {
        MerchantManagerActivity shops = openMerchants();
        tapRow(shops, "星光酒吧", R.id.btnDelete);
        confirm();
        waitUntil(() -> row(shops, "星光酒吧") == null);
        assertEquals("Deleted", toast());
        // The other merchant remains, so only the swiped one was removed.
        assertTrue(row(shops, "柠檬咖啡馆") != null);
    }

    @Test
    public void aMerchantsDevicesAndEarningsShowAndADeviceOpens() {
        MerchantEarningActivity earning = openEarning("星光酒吧");
        String shown = texts(earning);
        assertTrue(shown, shown.contains("Shop name: 星光酒吧 | Phone: 075588880002 | Call | 星光酒吧 | 深圳市福田区金田路8号"));
        String device = texts(row(earning, "LM100002"));
        // Labels and their values are separate texts, so an empty piece shows between them, as in
        // "Borrowable:  | 2 pcs".
        assertTrue(device, device.contains("3.00 yuan/h | LM100002(4 slots) | Normal | Borrowable:  | 2 pcs | Returnable:  | 2 pcs | Total earnings:  | 1.60 yuan"));
        row(earning, "LM100002").performClick();
        DeviceDetailActivity detail = follow(DeviceDetailActivity.class);
        waitUntil(() -> "LM100002".equals(text(detail, R.id.tv_device_detail_id)));
        // Both permissions are granted before the header's call and add buttons are tapped, which
        // here start a dial intent and the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA);
        click(earning, R.id.v_merchant_earning_tel);
        // The started dial intent carries the shop's phone as a tel: URI.
        assertEquals("tel:075588880002", String.valueOf(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData()));
        click(earning, R.id.v_merchant_earning_add);
        // The scanner opened from this header receives "2" as its ADD_DEVICE_SID extra.
        assertEquals("2", follow(ScannerActivity.class).getIntent().getStringExtra("ADD_DEVICE_SID"));
    }

    @Test
    public void aBrokenDeviceOfAMerchantWarnsInsteadOfOpening() {
        MerchantEarningActivity earning = openEarning("柠檬咖啡馆");
        row(earning, "LM100001").performClick();
        // LM100001 has the status Broken, so clicking it only toasts.
        assertEquals("Device broken", toast());
        // A null next started activity shows that no detail screen was opened.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aMerchantsPositionIsChangedFromItsHeader() {
        MerchantEarningActivity earning = openEarning("星光酒吧");
        // pickPosition sets the location to 22.6, 114.1 and returns the picker's result to this
        // screen.
        pickPosition(earning, R.id.v_merchant_earning_location);
        assertEquals("添加成功", toast());
        // After the pick, both the shop name and the address views show the coordinates formatted
        // to six decimals.
        assertEquals("22.600000, 114.100000", text(earning, R.id.tv_merchant_shop));
        assertEquals("22.600000, 114.100000", text(earning, R.id.tv_merchant_addr));
        // Reopening the screen from the merchant list shows the new position lasts beyond this
        // screen.
        String again = texts(openEarning("星光酒吧"));
        assertTrue(again, again.contains("Call | 22.600000, 114.100000 | 22.600000, 114.100000"));
    }

    @Test
    public void aMerchantWithoutDevicesOffersToScanOneIn() {
        // Only the camera is granted, since this test ends at the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        DeviceListActivity list = openShopDevices("星光酒吧");
        // Unbinding the shop's only cabinet leaves it with no terminals.
        tapRow(list, "LM100002", R.id.rl_device_list_select);
        click(list, R.id.tv_device_list_del);
        confirm();
        waitUntil(() -> row(list, "LM100002") == null);
        MerchantManagerActivity shops = openMerchants();
        assertTrue(texts(row(shops, "星光酒吧")).contains("Terminals: 0 pcs"));
        tapRow(shops, "星光酒吧", R.id.v_item_merchant);
        // A merchant with no terminal asks to add one instead of opening its earnings.
        assertTrue(texts(dialog()).contains("This shop has no terminal. Add one now?"));
        confirm();
        // The bare "id=" form of the code is enough for the scanner to take the cabinet id.
        scan(follow(ScannerActivity.class), "id=LM100003");
        follow(DeviceDetailActivity.class);
        assertEquals("Bound", toast());
        DeviceListActivity after = openShopDevices("星光酒吧");
        waitUntil(() -> row(after, "LM100003") != null);
    }
}
