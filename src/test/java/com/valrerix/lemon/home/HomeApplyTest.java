/*
 * Fills in the agent and merchant application forms, reached from the home side menu as a plain
 * user. The tests check that an incomplete form is refused, that the area picker fills the area
 * field and that a sent form closes its screen. A second agent application gets the server's
 * already-applied answer.
 */
package com.valrerix.lemon.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.valrerix.lemon.R;
import com.valrerix.lemon.module.home.AgentApplyActivity;
import com.valrerix.lemon.module.home.HomeActivity;
import com.valrerix.lemon.module.home.MerchantApplyActivity;

import org.junit.Test;

/** Agent application, merchant application. */
public class HomeApplyTest extends HomeBase {

    private static <T extends Activity> T fromMenu(int entry, Class<T> screen) {
        loginAs("user-token");
        HomeActivity home = start(HomeActivity.class);
        // Clicks the entry only once the agent-apply menu entry has become visible.
        waitUntil(() -> home.findViewById(R.id.ll_menu_agent_apply).getVisibility() == View.VISIBLE);
        click(home, entry);
        return follow(screen);
    }

    /** Picks 广东省 / 深圳市 / 南山区 in the city picker that the row opens. */
    private static void pickArea(Activity screen, int row) {
        click(screen, row);
        View picker = dialog();
        // The picker's content view holds a layout whose second child holds three lists side by
        // side.
        ViewGroup lists = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup columns = (ViewGroup) lists.getChildAt(1);
        ((ListView) columns.getChildAt(0)).performItemClick(null, 3, 3);
        ((ListView) columns.getChildAt(1)).performItemClick(null, 1, 1);
        ((ListView) columns.getChildAt(2)).performItemClick(null, 1, 1);
        // The choice only reaches the form after the picker's OK is tapped.
        tap(picker, "OK");
    }

    @Test
    public void agentApplicationIsSentAndAnsweredOnce() {
        AgentApplyActivity apply = fromMenu(R.id.ll_menu_agent_apply, AgentApplyActivity.class);
        type(apply, R.id.et_apply_agent_name, "小柠檬");
        type(apply, R.id.et_apply_agent_tel, "13800000005");
        type(apply, R.id.et_apply_agent_device_number, "5");
        type(apply, R.id.et_apply_agent_address, "科技园1号");
        click(apply, R.id.tv_apply_agent_ok);
        // Every field but the area is filled, so the form is refused.
        assertEquals("Fill in all fields", toast());

        pickArea(apply, R.id.rl_apply_agent_area);
        assertEquals("广东省-深圳市-南山区", text(apply, R.id.et_apply_agent_area));
        click(apply, R.id.tv_apply_agent_ok);
        // A sent application finishes the screen, which is why the test waits on isFinishing.
        waitUntil(apply::isFinishing);
        assertEquals("Application sent", toast());

        // The screen is still there while finishing, so a second tap sends again and the server
        // reports the earlier application.
        click(apply, R.id.tv_apply_agent_ok);
        waitUntil(() -> toast().equals("Already applied, please wait for the review"));
    }

    @Test
    public void merchantApplicationWithTypeAndAreaIsSent() {
        MerchantApplyActivity apply = fromMenu(R.id.ll_menu_merchant_apply, MerchantApplyActivity.class);
        type(apply, R.id.et_add_merchant_user_name, "小柠檬");
        type(apply, R.id.et_add_merchant_user_tel, "13800000005");
        type(apply, R.id.et_add_merchant_merchant_name, "柠檬茶铺");
        type(apply, R.id.et_add_merchant_number, "2");
        type(apply, R.id.et_add_merchant_address, "科技园2号");
        pickArea(apply, R.id.rl_apply_merchant_area);
        click(apply, R.id.tv_add_merchant_ok);
        assertEquals("Fill in all fields", toast());

        // The click is repeated until the sheet lists the shop types, since they arrive by network
        // after the screen opens.
        waitUntil(() -> { // the sheet opens once the shop types have arrived
            click(apply, R.id.iv_choose_type);
            return texts(dialog()).contains("酒店");
        });
        tap(dialog(), "酒店");
        // The chosen type fills the type field, and this completes the form.
        assertEquals("酒店", text(apply, R.id.et_add_merchant_type));
        click(apply, R.id.tv_add_merchant_ok);
        waitUntil(apply::isFinishing);
        assertEquals("Application sent", toast());
    }
}
