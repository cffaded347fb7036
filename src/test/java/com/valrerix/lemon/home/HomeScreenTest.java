/*
 * Checks the home screen's own content under Robolectric, logged in as an agent. It covers the map
 * with the user's spot and the nearby shops, the scrolling notices and the popup notice, the scan
 * icon's camera-permission gate, the customer-service dialer, and the alert and message icons.
 * Each test logs in, starts HomeActivity and then waits on what the server's answers fill in.
 * popup finds the notice dialog among the attached fragments.
 */
package com.valrerix.lemon.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.valrerix.lemon.R;
import com.valrerix.lemon.module.NoticeDialog;
import com.valrerix.lemon.module.home.HomeActivity;
import com.valrerix.lemon.module.home.MessageActivity;
import com.valrerix.lemon.module.scan.ScannerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The home screen's map, notices and icons. */
public class HomeScreenTest extends HomeBase {

    @Test
    public void mapShowsMyPlaceAndNearbyShopsAndNavigatesToOne() {
        loginAs("agent-token");
        // The fake location is set before start, so the first fix the screen gets is this point.
        // Both the map's location layer and HomeActivity.myBdLocation must report it.
        locateAt(22.5431, 114.0579);
        HomeActivity home = start(HomeActivity.class);
        BaiduMap map = ((MapView) home.findViewById(R.id.home_mapView)).getMap();
        waitUntil(() -> map.getMarkers().size() > 0);

        assertEquals(22.5431, map.getMyLocationData().latitude, 1e-9);
        assertEquals(114.0579, HomeActivity.myBdLocation.getLongitude(), 1e-9);
        assertTrue(texts(home), texts(home).contains("There are 3 shops nearby"));
        assertEquals(3, map.getMarkers().size());
        // Clicking the first marker through the map's listener opens its shop sheet. Choosing
        // navigation and then Baidu Maps yields a VIEW intent whose baidumap URI begins with the
        // shop's coordinates.
        map.getOnMarkerClickListener().onMarkerClick(map.getMarkers().get(0));
        String sheet = texts(dialog());
        assertTrue(sheet, sheet.contains("广东省深圳市福田区福华路100号 | Borrowable: 3, returnable: 3"));
        tap(dialog(), "Go to 柠檬咖啡馆");
        tap(dialog(), "Baidu Maps");
        Intent nav = nextStarted();
        assertEquals(Intent.ACTION_VIEW, nav.getAction());
        assertTrue(nav.getDataString(), nav.getDataString().startsWith("baidumap://map/marker?location=22.5431,114.0579"));
    }

    @Test
    public void noticesTickAndThePopupShowsOncePerHomeScreen() {
        loginAs("agent-token");
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = c.get();
        waitUntil(() -> home.findViewById(R.id.ll_notice).getVisibility() == View.VISIBLE && popup(home) != null);

        // texts joins the marquee's pieces with " | ". Stripping those separators leaves the
        // notices in order, each led by three spaces.
        assertEquals("   系统将于周日凌晨维护   柠檬共享充电全新上线", texts(home.findViewById(R.id.tv_broadcast)).replace(" | ", ""));
        assertEquals(server.baseUrl() + "/upload/notice/popup.jpg", popup(home).getArguments().getString("url"));
        // the notice is only its picture, which Glide fetches from the server itself
        ImageView picture = popup(home).getView().findViewById(R.id.noticeImg);
        waitUntil(() -> picture.getDrawable() != null);
        popup(home).getView().findViewById(R.id.btnClose).performClick();
        waitUntil(() -> popup(home) == null);
        // Pausing and resuming the same activity must not bring the popup back, since it shows
        // once per HomeActivity instance.
        c.pause().resume();
        idle(1000);
        assertNull(popup(home));
    }

    /**
     * Returns the first NoticeDialog among the fragments, or null when none is attached, as
     * happens after it is closed.
     */
    private static NoticeDialog popup(HomeActivity home) {
        for (android.support.v4.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof NoticeDialog) return (NoticeDialog) f;
        }
        return null;
    }

    @Test
    public void scanAsksForTheCameraAndOpensTheScannerOnceAllowed() {
        loginAs("agent-token");
        HomeActivity home = start(HomeActivity.class);
        click(home, R.id.iv_home_scan);
        // Without the permission, the first tap only asks for CAMERA. After a short idle, every
        // started intent is drained, and none of them may be the scanner.
        waitUntil(() -> shadowOf(home).getLastRequestedPermission().requestedPermissions[0].equals(Manifest.permission.CAMERA));
        idle(300);
        for (Intent i; (i = nextStarted()) != null; ) {
            // Intents with no component compare as the empty string, so they never match the
            // scanner.
            assertNotEquals(ScannerActivity.class.getName(), i.getComponent() == null ? "" : i.getComponent().getClassName());
        }

        // Once the permission is granted, the same tap goes straight to the scanner.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(home, R.id.iv_home_scan);
        follow(ScannerActivity.class);
    }

    @Test
    public void customerServiceDialsTheChosenNumber() {
        loginAs("agent-token");
        HomeActivity home = start(HomeActivity.class);
        // The dialog is built from HomeActivity.customerPhones, which stays null until the numbers
        // arrive.
        waitUntil(() -> HomeActivity.customerPhones != null);
        click(home, R.id.iv_home_near);
        assertTrue(texts(dialog()).startsWith("Choose customer service | 客服热线: 4008001234 | "));
        // Tapping an entry dials that entry's number with ACTION_DIAL.
        tap(dialog(), "商务合作");
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:075588886666", dial.getDataString());
    }

    @Test
    public void alarmIconShowsTheAlarmsAndMessageIconOpensTheMessageCentre() {
        loginAs("agent-token");
        HomeActivity home = start(HomeActivity.class);
        click(home, R.id.iv_home_device_msg);
        // The alert icon shows a PopupWindow, which is read back as the application's latest one.
        PopupWindow pop = shadowOf(home.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        assertEquals("Device alerts | No alerts | ", texts(pop.getContentView()));

        click(home, R.id.iv_home_msg);
        assertTrue(texts(follow(MessageActivity.class)).contains("No messages"));
    }
}
