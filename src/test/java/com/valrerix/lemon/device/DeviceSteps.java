package com.valrerix.lemon.device;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrerix.lemon.LemonTest;
import com.valrerix.lemon.R;
import com.valrerix.lemon.constant.UserInfo;
import com.valrerix.lemon.module.device.DeviceListActivity;
import com.valrerix.lemon.module.device.DeviceManagerActivity;
import com.valrerix.lemon.module.location.LocationActivity;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The steps the device, scan and merchant tests share: rows of lists, dialogs, results. A tall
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

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The device list of one of the agent's shops, opened from the overview as the app does. */
    static DeviceListActivity openShopDevices(String shop) {
        loginAgent();
        DeviceManagerActivity manager = start(DeviceManagerActivity.class);
        tapInRow(manager, shop, R.id.tv_device_manager_list_detail);
        return follow(DeviceListActivity.class);
    }

    /** Hands the scanner's camera a code; false when the scanner was not spotting. */
    static boolean scan(Activity scanner, String code) {
        return ((ZBarView) scanner.findViewById(R.id.zbarview)).spotResult(code);
    }

    /** The row of a list on the screen (or under the view) whose texts hold the text, or null. */
    static View row(View root, String text) {
        if (root.getParent() instanceof RecyclerView && texts(root).contains(text)) {
            return root;
        }
        if (root instanceof ViewGroup && root.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = row(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static View row(Activity screen, String text) {
        return row(screen.getWindow().getDecorView(), text);
    }

    /** Waits for the row, then taps the view with the id in it. */
    static void tapInRow(Activity screen, String text, int id) {
        waitUntil(() -> row(screen, text) != null);
        row(screen, text).findViewById(id).performClick();
    }

    /** The view of the newest dialog (a DialogFragment's too). */
    static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog.getWindow().getDecorView();
    }

    /** Taps the shown TextView with exactly this text below the view. */
    static boolean tapText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (tapText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Confirms the newest dialog with its "OK". */
    static void confirm() {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        if (!tapText(dialog(), "OK")) {
            throw new AssertionError("no OK in " + texts(dialog()));
        }
    }

    /** What the screen started for a result last. */
    static Intent nextForResult(Activity screen) {
        waitUntil(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        return shadowOf(screen).getNextStartedActivityForResult().intent;
    }

    /** Opens the position picker from the entry, takes the place at this machine's fix, hands it back. */
    static void pickPosition(Activity caller, int entry) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.6);
        fix.setLongitude(114.1);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        click(caller, entry);
        LocationActivity picker = follow(LocationActivity.class);
        waitUntil(() -> texts(picker).contains("22.600000, 114.100000"));
        click(picker, R.id.tv_location_ok);
        waitUntil(picker::isFinishing);
        shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }
}
