/*
 * Covers the scanner's paths. From a shop's device list, a scanned cabinet is bound to that shop,
 * and a cabinet of another shop moves only after confirming. From the home icon, a cabinet the
 * agent has in a shop opens its detail, an invalid code or another agent's cabinet is refused, an
 * unowned cabinet is claimed, and a cabinet in no shop goes to the merchant picker. A "Referrer="
 * code sets the agent's referrer. Camera permission is granted before each test, and scan's
 * boolean tells whether the scanner took the code, which shows it spots again after a refusal.
 */
package com.valrerix.lemon.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.valrerix.lemon.R;
import com.valrerix.lemon.constant.UserInfo;
import com.valrerix.lemon.module.device.DeviceDetailActivity;
import com.valrerix.lemon.module.device.DeviceListActivity;
import com.valrerix.lemon.module.merchant.MerchantManagerActivity;
import com.valrerix.lemon.module.scan.ScanCabinetResultNewActivity;
import com.valrerix.lemon.module.scan.ScanChargerResultNewActivity;
import com.valrerix.lemon.module.scan.ScanChargerResultOldActivity;
import com.valrerix.lemon.module.scan.ScannerActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Scanning cabinets and referrer codes, and the scan result screens. */
public class DeviceScanTest extends DeviceSteps {

    @Before
    public void allowCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** The scanner as the home scan icon opens it (an empty bundle). */
    private static ScannerActivity homeScanner() {
        // An intent with no extras, so no ADD_DEVICE_SID reaches the scanner, unlike the earning
        // screen's add button.
        return start(ScannerActivity.class, new Intent(RuntimeEnvironment.getApplication(), ScannerActivity.class));
    }

    private static String detailId(DeviceDetailActivity detail) {
        // The id view starts empty, so it is read only once it has text.
        waitUntil(() -> !text(detail, R.id.tv_device_detail_id).isEmpty());
        return text(detail, R.id.tv_device_detail_id);
    }

    private static void waitForRow(Activity screen, String text) {
        waitUntil(() -> row(screen, text) != null);
    }

    @Test
    public void aDeviceScannedFromAShopsListIsBoundToThatShop() {
        DeviceListActivity list = openShopDevices("柠檬咖啡馆");
        click(list, R.id.tv_add);
        ScannerActivity scanner = follow(ScannerActivity.class);
        // The URL form gives the same id through its id parameter as the bare "id=" form used
        // elsewhere.
        assertTrue(scan(scanner, "https://lemon.example/c?id=LM100003"));
        DeviceDetailActivity detail = follow(DeviceDetailActivity.class);
        assertEquals("Bound", toast());
        // Once it has handed off to the detail, the scanner finishes.
        assertTrue(scanner.isFinishing());
        assertEquals("LM100003", detailId(detail));
        waitForRow(openShopDevices("柠檬咖啡馆"), "LM100003");
    }

    @Test
    public void aWrongScanIsRescannedAndADeviceOfAnotherShopMovesOnlyWhenConfirmed() {
        DeviceListActivity list = openShopDevices("柠檬咖啡馆");
        click(list, R.id.tv_add);
        ScannerActivity scanner = follow(ScannerActivity.class);
        // An unknown id only toasts; the scans that follow still return true, so the scanner keeps
        // spotting.
        scan(scanner, "id=LM999999");
        waitUntil(() -> toast().equals("No such device"));
        // "Cancel" first leaves the cabinet with its shop and lets the scanner take the same code
        // again; "OK" then moves it.
        for (String answer : new String[]{"Cancel", "OK"}) {
            assertTrue(scan(scanner, "id=LM100002"));
            // The showing check is needed because after "Cancel" the old dialog stays the latest
            // one until the second scan raises a new one.
            waitUntil(() -> ShadowDialog.getLatestDialog().isShowing() && texts(dialog()).contains("This cabinet already has a shop. Continue?"));
            tapText(dialog(), answer);
        }
        // Only after "OK" does the detail open and the cabinet show in this shop's list.
        assertEquals("LM100002", detailId(follow(DeviceDetailActivity.class)));
        waitForRow(openShopDevices("柠檬咖啡馆"), "LM100002");
    }

    @Test
    public void aScannedCabinetOfTheAgentInAShopOpensItsDetail() {
        loginAgent();
        assertTrue(scan(homeScanner(), "https://lemon.example/c?id=LM100001"));
        assertEquals("LM100001", detailId(follow(DeviceDetailActivity.class)));
    }

    @Test
    public void anInvalidCodeOrAnotherAgentsCabinetIsRefusedAndScannedAgain() {
        loginAgent();
        ScannerActivity scanner = homeScanner();
        // An empty code is refused at once, so the toast is read without waiting.
        scan(scanner, "");
        assertEquals("Invalid QR code", toast());
        // LM100005 belongs to another agent; the next scan still returns true, so spotting resumes
        // after the refusal.
        assertTrue(scan(scanner, "id=LM100005"));
        waitUntil(() -> toast().equals("You are not the agent of this device"));
        assertTrue(scan(scanner, "id=LM100001"));
    }

    @Test
    public void aReferrerCodeSetsTheAgentsReferrer() {
        // A different login at level 3, separate from the seed agent's level 2.
        loginAs("top-agent-token");
        UserInfo.setLevel(3);
        ScannerActivity scanner = homeScanner();
        // The first referrer code is accepted and the scanner finishes; a fresh scanner then gets
        // a second code, which is refused because a referrer is already set.
        scan(scanner, "Referrer=10005");
        waitUntil(scanner::isFinishing);
        assertEquals("推荐成功", toast());
        scanner = homeScanner();
        scan(scanner, "Referrer=10003");
        waitUntil(() -> toast().equals("Your recommender is already set"));
        // After that refusal the scanner stays open.
        assertTrue(!scanner.isFinishing());
    }

    @Test
    public void anUnownedCabinetIsClaimedThenAShopIsPickedForIt() {
        loginAgent();
        // LM100004 has no owner, so a result screen opens first; its next button claims the
        // cabinet and opens the merchant list in bind mode, titled "Bind shop".
        scan(homeScanner(), "id=LM100004");
        ScanCabinetResultNewActivity result = follow(ScanCabinetResultNewActivity.class);
        assertTrue(texts(result).contains("Device no.: LM100004"));
        click(result, R.id.tv_scan_cabinet_new_next);
        MerchantManagerActivity shops = follow(MerchantManagerActivity.class);
        assertEquals("Bound. Bind a shop to use it", toast());
        assertTrue(texts(shops).startsWith("Bind shop"));
    }

    @Test
    public void aCabinetInNoShopIsBoundToThePickedShop() {
        loginAgent();
        // LM100003 is owned but in no shop, so the scan leads straight to the merchant picker, and
        // tapping a shop binds it and opens its detail.
        scan(homeScanner(), "id=LM100003");
        MerchantManagerActivity shops = follow(MerchantManagerActivity.class);
        tapRow(shops, "星光酒吧", R.id.v_item_merchant);
        assertEquals("LM100003", detailId(follow(DeviceDetailActivity.class)));
        assertEquals("Bound", toast());
        waitForRow(openShopDevices("星光酒吧"), "LM100003");
    }

    @Test
    public void theChargerScanResultScreensOpenWithTheirLayouts() {
        // Each charger result screen is started with no extras and shows only its title and one
        // empty text.
        for (Class<? extends Activity> screen : new Class[]{ScanChargerResultNewActivity.class, ScanChargerResultOldActivity.class}) {
            Activity result = start(screen);
            assertEquals("Scan result | ", texts(result));
            assertTrue(result.findViewById(android.R.id.content).isShown());
        }
    }
}
