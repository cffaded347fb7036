/*
 * Logs in with a token, opens the home screen's lists and checks the text rendered from the seeded
 * server data. home() returns only after the user's name has loaded. Location tests call locateAt
 * before the home screen opens so HomeActivity.myBdLocation gets set. HomeBase resets that static
 * before each test, which is what the last test relies on.
 */
package com.valrerix.lemon.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.valrerix.lemon.R;
import com.valrerix.lemon.constant.UserInfo;
import com.valrerix.lemon.module.home.ChargeTabActivity;
import com.valrerix.lemon.module.home.HomeActivity;
import com.valrerix.lemon.module.home.NearbyShopActivity;
import com.valrerix.lemon.module.home.NoticeActivity;
import com.valrerix.lemon.module.home.NoticeDetailActivity;
import com.valrerix.lemon.module.home.ShopOrderActivity;
import com.valrerix.lemon.module.home.SignInActivity;
import com.valrerix.lemon.module.shop.ShopActivity;
import com.valrerix.lemon.module.shop.ShopOrderDeatilActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Notices, sign-in, charge records, shop orders, nearby shops. */
public class HomeListsTest extends HomeBase {

    private static HomeActivity home(String token) {
        loginAs(token);
        HomeActivity home = start(HomeActivity.class);
        // A non-empty name shows the profile request has answered.
        waitUntil(() -> !UserInfo.getName().isEmpty());
        return home;
    }

    @Test
    public void noticesListBothKindsAndOpenOne() {
        HomeActivity home = home("agent-token");
        click(home, R.id.iv_menu_msg);
        NoticeActivity notices = follow(NoticeActivity.class);
        waitUntil(() -> texts(notices).contains("设备离线提醒"));
        String shown = texts(notices);
        // Announcements are listed before fault notices, and the sign-in notice comes first among
        // them.
        assertTrue(shown, shown.startsWith("Notices | Announcements | Fault notices | 签到送积分 | 连续签到七天得好礼。 | "));
        assertTrue(shown, shown.indexOf("签到送积分") < shown.indexOf("新代理首月奖励"));

        tap(notices.getWindow().getDecorView(), "新代理首月奖励");
        NoticeDetailActivity detail = follow(NoticeDetailActivity.class);
        // The notice date is matched by pattern, so only its time of day is pinned.
        assertTrue(texts(detail), texts(detail).matches("Notice \\| 新代理首月奖励 \\| \\d{4}-\\d\\d-\\d\\d 10:00:00 \\| 本月新签代理可得额外设备奖励。 \\| "));
    }

    @Test
    public void noticesKeepTheirKindWhenTheScreenIsRebuilt() {
        loginAs("agent-token");
        // setup runs the screen through its creation, and settle lets its first load finish before
        // recreate rebuilds it.
        ActivityController<NoticeActivity> notices = Robolectric.buildActivity(NoticeActivity.class).setup();
        settle();
        notices.recreate();
        waitUntil(() -> texts(notices.get()).contains("设备离线提醒"));
        // After the rebuild both kinds are shown again.
        assertTrue(texts(notices.get()), texts(notices.get()).contains("签到送积分"));
    }

    @Test
    public void signInSignsTodayAndShowsTheRankings() {
        HomeActivity home = home("agent-token");
        click(home, R.id.tv_menu_referrer);
        SignInActivity sign = follow(SignInActivity.class);
        // "4 d" is the day count after today's sign-in, and "yuan" appears once the rankings have
        // loaded.
        waitUntil(() -> texts(sign).contains("4 d") && texts(sign).contains("yuan"));
        assertEquals("Signed in today", toast());
        String shown = texts(sign);
        assertTrue(shown, shown.contains("Sign-ins | Referrals | Top-ups | 1 | 李代理 | "));
        assertTrue(shown, shown.contains("| 1 | 周总 | 20.00 yuan | 2 | 李代理 | 12.50 yuan |"));
        assertTrue(shown, shown.contains("| 1 | 李代理 | 16.70 yuan | 2 | 王小二 | 2.40 yuan |"));
    }

    @Test
    public void signInAlreadyDoneTodayOnlyShowsTheDays() {
        loginAs("user-token");
        SignInActivity sign = start(SignInActivity.class);
        waitUntil(() -> texts(sign).contains("2 d"));
        // Half a second of real time lets any late toast arrive before the toast is checked.
        idle(500);
        assertEquals("null", toast());
    }

    @Test
    public void chargeRecordsShowRentingAndCompleted() {
        HomeActivity home = home("agent-token");
        click(home, R.id.rl_menu_record);
        ChargeTabActivity records = follow(ChargeTabActivity.class);
        waitUntil(() -> texts(records).contains("CD1002"));
        String shown = texts(records);
        assertTrue(shown, shown.startsWith("Rental records | Renting | Completed | Order no.: CD2001 | Shop: 柠檬咖啡馆 | Cabinet no.: LM100001 | Power bank no.: B0004 | "));
        // The renting rows are the text before the first completed order.
        String renting = shown.substring(0, shown.indexOf("CD1001"));
        // Renting rows show no price and no end time.
        assertTrue(renting, renting.contains("Order no.: CD2002 | Shop: 小二餐厅 | ") && !renting.contains("yuan") && !renting.contains("End:"));
        assertTrue(shown, shown.matches(".*Order no.: CD1001 \\| Shop: 柠檬咖啡馆 \\| .* \\| End: [^|]* \\| 2 h 0 min 0 s \\| 4.00 yuan \\| .*"));
    }

    @Test
    public void shopOrdersListAndOpenTheDetail() {
        loginAs("agent-token");
        ShopActivity shop = start(ShopActivity.class);
        tap(shop.getWindow().getDecorView(), "My orders");
        ShopOrderActivity orders = follow(ShopOrderActivity.class);
        waitUntil(() -> texts(orders).contains("柠檬数据线"));
        assertTrue(texts(orders), texts(orders).contains("| Awaiting shipment | 柠檬充电宝,柠檬数据线 | ¥78.90 | "));

        tap(orders.getWindow().getDecorView(), "柠檬充电宝,柠檬数据线");
        // nextStarted skips permission prompts, so this is the detail screen's intent.
        Intent detail = nextStarted();
        assertEquals(ShopOrderDeatilActivity.class.getName(), detail.getComponent().getClassName());
        // The money extra matches the ¥78.90 shown in the list.
        assertEquals(78.9, detail.getDoubleExtra("money", 0), 1e-9);
    }

    @Test
    public void nearbyShopsListFilterByDistanceAndNavigate() {
        // The position is set before the home screen opens so the location reaches
        // HomeActivity.myBdLocation.
        locateAt(22.5431, 114.0579);
        HomeActivity home = home("agent-token");
        waitUntil(() -> HomeActivity.myBdLocation != null);
        tap(home.getWindow().getDecorView(), "There are");
        NearbyShopActivity near = follow(NearbyShopActivity.class);
        waitUntil(() -> texts(near).contains("小二餐厅"));
        // Shops are listed by rising distance: 0 m, 910 m, then 2.95 km.
        assertTrue(texts(near), texts(near).matches("Nearby shops \\| Distance \\| 柠檬咖啡馆 \\| .*\\| 0 m \\| .*"
                + "\\| 星光酒吧 \\| .*\\| 910 m \\| .*\\| 小二餐厅 \\| .*\\| 2.95 km \\| Navigate \\| "));

        tap(near.getWindow().getDecorView(), "Distance");
        PopupWindow pop = shadowOf(near.getApplication()).getLatestPopupWindow();
        ListView distances = pop.getContentView().findViewById(R.id.lv_near_shop_distance);
        // The popup lists five distance options once its adapter has filled.
        waitUntil(() -> distances.getChildCount() == 5);
        distances.performItemClick(distances.getChildAt(0), 0, 0);
        // Choosing the first option, 1 km, drops the 2.95 km shop and keeps the 910 m one.
        waitUntil(() -> !texts(near).contains("小二餐厅"));
        // Choosing an option also closes the popup.
        assertFalse(pop.isShowing());
        assertTrue(texts(near), texts(near).startsWith("Nearby shops | 1 km | 柠檬咖啡馆 | "));
        assertTrue(texts(near), texts(near).contains("星光酒吧"));

        tap(near.getWindow().getDecorView(), "Navigate");
        tap(dialog(), "Gaode");
        // Picking the map app starts an intent with its own URI scheme, checked below.
        Intent nav = nextStarted();
        assertTrue(nav.getDataString(), nav.getDataString().startsWith("androidamap://viewMap?"));
    }

    @Test
    public void nearbyShopsStayWhenTheNextPageIsEmpty() throws Exception {
        for (int i = 1; i <= 7; i++) {
            // Seven new shops at the same position plus the three seeded ones fill the first page
            // with ten.
            post("/api/agent/addShop", "token=agent-token&title=新店" + i + "&phone=1380000001" + i + "&lat=22.5431&lng=114.0579");
        }
        locateAt(22.5431, 114.0579);
        HomeActivity home = home("agent-token");
        waitUntil(() -> HomeActivity.myBdLocation != null);
        tap(home.getWindow().getDecorView(), "There are");
        NearbyShopActivity near = follow(NearbyShopActivity.class);
        RecyclerView list = near.findViewById(R.id.rv_content);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        // Scrolling to the end asks for a second page, which comes back empty.
        list.scrollToPosition(9);
        settle();
        assertTrue(texts(near), texts(near).contains("小二餐厅"));
        // An empty next page keeps the loaded shops and shows no "No data".
        assertFalse(texts(near), texts(near).contains("No data"));
    }

    @Test
    public void nearbyShopsWithoutPositionSayNoLocation() {
        loginAs("agent-token");
        // No locateAt here, and HomeBase has cleared the stored location, so the screen has no
        // position.
        NearbyShopActivity near = start(NearbyShopActivity.class);
        waitUntil(() -> texts(near).contains("No data"));
        assertEquals("Location unavailable", toast());
    }
}
