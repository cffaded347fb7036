package com.valrerix.lemon.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.valrerix.lemon.LemonTest;
import com.valrerix.lemon.R;
import com.valrerix.lemon.constant.UserInfo;
import com.valrerix.lemon.module.device.DeviceListActivity;
import com.valrerix.lemon.module.device.DeviceManagerActivity;
import com.valrerix.lemon.module.location.LocationActivity;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import org.robolectric.annotation.Config;

/**
 * The steps the device, scan and merchant tests share: the agent, the scanner, results, the picker. A tall
 * screen, so that a list shows all its rows.
 */
@Config(qualifiers = "h1600dp")
abstract class DeviceSteps extends LemonTest {

    /** The seed agent "李代理" (level 2), as the login and info requests leave him. */
    static void loginAgent() {
        loginAs("agent-token");
        UserInfo.setName("李代理");
        UserInfo.setLevel(2);
    }

    /** The device list of one of the agent's shops, opened from the overview as the app does. */
    static DeviceListActivity openShopDevices(String shop) {
        loginAgent();
        DeviceManagerActivity manager = start(DeviceManagerActivity.class);
        tapRow(manager, shop, R.id.tv_device_manager_list_detail);
        return follow(DeviceListActivity.class);
    }

    /** Hands the scanner's camera a code; false when the scanner was not spotting. */
    static boolean scan(Activity scanner, String code) {
        return ((ZBarView) scanner.findViewById(R.id.zbarview)).spotResult(code);
    }

    /** Confirms the newest dialog with its "OK". */
    static void confirm() {
        tapText(shownDialog(), "OK");
    }

    /** What the screen started for a result last. */
    static Intent nextForResult(Activity screen) {
        waitUntil(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        return shadowOf(screen).getNextStartedActivityForResult().intent;
    }

    /** Opens the position picker from the entry, takes the place at this machine's fix, hands it back. */
    static void pickPosition(Activity caller, int entry) {
        locateAt(22.6, 114.1);
        click(caller, entry);
        LocationActivity picker = follow(LocationActivity.class);
        waitUntil(() -> texts(picker).contains("22.600000, 114.100000"));
        click(picker, R.id.tv_location_ok);
        waitUntil(picker::isFinishing);
        shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }
}
