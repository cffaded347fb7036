/*
 * Tests the mine screen and the screens it leads to, as an agent or as a plain user. mine logs in,
 * builds MineActivity and waits until the server's user ID is shown. opens clicks an entry and
 * reports the class named by the application's next started intent, or "nothing". The tests cover
 * the entries and logout, setting an invitation code, and changing the login phone with an SMS
 * code. They also cover the about screen and the identity-check screen for each identity.
 */
package com.valrerix.lemon.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrerix.lemon.R;
import com.valrerix.lemon.constant.UserInfo;
import com.valrerix.lemon.module.earning.EarningActivity;
import com.valrerix.lemon.module.login.LoginActivity;
import com.valrerix.lemon.module.merchant.MerchantManagerActivity;
import com.valrerix.lemon.module.mine.AboutUsActivity;
import com.valrerix.lemon.module.mine.AuthActivity;
import com.valrerix.lemon.module.mine.ChangPhoneActivity;
import com.valrerix.lemon.module.mine.MineActivity;
import com.valrerix.lemon.module.mine.MyAgentActivity;
import com.valrerix.lemon.module.mine.SettingInvitationActivity;
import com.valrerix.lemon.module.mine.ShareActivity;
import com.valrerix.lemon.module.mine.VerifyPhoneOKActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The mine screen and its entries, the update check, the invitation code, my agents, a new phone, about us and the identity check. */
public class ShopMineTest extends ShopBase {

    /** Nothing in the app starts the mine screen: it opens by intent. */
    private static ActivityController<MineActivity> mine(String token, String id) {
        loginAs(token);
        // The controller is returned so that a test can pause and resume it, which reloads the
        // profile after a change.
        ActivityController<MineActivity> mine = Robolectric.buildActivity(MineActivity.class).setup();
        waitUntil(() -> texts(mine.get()).contains("ID: " + id));
        return mine;
    }

    private static String opens(Activity screen, int id) {
        click(screen, id);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? "nothing" : next.getComponent().getClassName();
    }

    @Test
    public void mineShowsTheUserAndOpensItsEntries() {
        MineActivity mine = mine("agent-token", "10001").get();
        assertTrue(texts(mine), texts(mine).contains("李代理"));
        assertTrue(texts(mine).contains("13800000001"));
        // An agent already has a referrer, so the invitation row is hidden and clicking it starts
        // nothing.
        assertEquals(View.GONE, mine.findViewById(R.id.tv_user_invitation).getVisibility());
        assertEquals(EarningActivity.class.getName(), opens(mine, R.id.rl_user_earning));
        assertEquals(MerchantManagerActivity.class.getName(), opens(mine, R.id.rl_user_merchant));
        assertEquals(ShareActivity.class.getName(), opens(mine, R.id.rl_user_about));
        assertEquals(ChangPhoneActivity.class.getName(), opens(mine, R.id.tv_user_phone));
        assertEquals("nothing", opens(mine, R.id.tv_user_invitation));

        click(mine, R.id.rl_user_agent);
        MyAgentActivity agents = follow(MyAgentActivity.class);
        // The agent's team is shown as a head count for each level.
        assertTrue(texts(agents), texts(agents).contains("0级代理 | 8人 | 1级代理 | 8人"));

        click(mine, R.id.rl_user_update);
        // The update check names the current version, whatever it is, as the latest.
        assertTrue(toast(), toast().matches("Current version \\S+ is the latest"));

        click(mine, R.id.tv_user_logout);
        // Confirming logout starts the login screen, finishes the mine screen and clears the login
        // flag.
        tap(dialog(), "OK");
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(mine.isFinishing());
        assertFalse(UserInfo.isLogin());
    }

    @Test
    public void invitationCodeIsSetOnceTheServerTakesIt() {
        ActivityController<MineActivity> mine = mine("user-token", "10005");
        click(mine.get(), R.id.tv_user_invitation);
        SettingInvitationActivity set = follow(SettingInvitationActivity.class);
        click(set, R.id.tv_setting_invitation_ok);
        assertEquals("null", toast());
        // The server refuses an unknown code and the screen stays open; a known code is accepted
        // and closes the screen.
        type(set, R.id.et_setting_invitation_code, "99999");
        click(set, R.id.tv_setting_invitation_ok);
        waitUntil(() -> toast().equals("No such recommender code"));
        assertFalse(set.isFinishing());
        type(set, R.id.et_setting_invitation_code, "10001");
        click(set, R.id.tv_setting_invitation_ok);
        waitUntil(set::isFinishing);
        assertEquals("推荐成功", toast());
        mine.pause().resume();
        // After the reload, the invitation row hides because the user now has a referrer.
        waitUntil(() -> mine.get().findViewById(R.id.tv_user_invitation).getVisibility() == View.GONE);
    }

    @Test
    public void loginPhoneChangesWithTheCodeSentToTheNewNumber() {
        ActivityController<MineActivity> mine = mine("agent-token", "10001");
        click(mine.get(), R.id.tv_user_phone);
        ChangPhoneActivity change = follow(ChangPhoneActivity.class);
        assertTrue(texts(change), texts(change).contains("Current phone: 13800000001"));
        type(change, R.id.et_chang_phone_new, "13900000001");
        click(change, R.id.tv_chang_phone_next);
        waitUntil(() -> toast().equals("Code sent"));
        // The SMS code is read from the server for the new number rather than guessed.
        String code = server.lastSmsCode("13900000001");

        // The wrong code is made to differ from the real one: if the server sent 000000 the test
        // enters 111111, and otherwise it enters 000000.
        enterCode(change, code.equals("000000") ? "111111" : "000000");
        waitUntil(() -> toast().equals("Wrong verification code"));
        enterCode(change, code);
        // The right code closes the change screen and opens the done screen with the new number.
        VerifyPhoneOKActivity done = follow(VerifyPhoneOKActivity.class);
        assertTrue(change.isFinishing());
        assertTrue(texts(done), texts(done).contains("当前登录手机号码：13900000001"));
        click(done, R.id.tv_change_phone_ok_close);
        assertTrue(done.isFinishing());
        mine.pause().resume();
        waitUntil(() -> texts(mine.get()).contains("13900000001"));
    }

    /** Types the code into the code dialog's boxes and confirms. */
    private static void enterCode(ChangPhoneActivity change, String code) {
        // The code dialog is found by its fragment tag. The code goes into the last child of the
        // code view, and OK then submits it.
        View dialog = change.getSupportFragmentManager().findFragmentByTag("verifyMsgDialog").getView();
        ViewGroup boxes = dialog.findViewById(R.id.icv_verify_code);
        ((TextView) boxes.getChildAt(boxes.getChildCount() - 1)).setText(code);
        dialog.findViewById(R.id.tv_ok).performClick();
    }

    @Test
    public void aboutShowsTheVersionAndAuthTheCertificate() {
        mine("agent-token", "10001");
        // AboutUs and Auth are started directly, and they read the account logged in by the
        // preceding mine call.
        assertTrue(texts(start(AboutUsActivity.class)).matches(".*Current version \\S+.*"));
        assertTrue(texts(start(AuthActivity.class)).contains("李代理 | 13800000001 | Identity verified"));
        // Logging in again as the plain user switches the account that the next identity-check
        // screen shows.
        mine("user-token", "10005");
        assertTrue(texts(start(AuthActivity.class)).contains("Identity not verified"));
    }
}
