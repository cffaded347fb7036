/*
 * Exercises the settings screen and the language switch, as an agent or as a plain user.
 * settingsFrom waits for the profile name and then opens settings from the home menu.
 * switchLanguage runs the language chooser for a result and hands that result back to home. Home
 * then finishes and is relaunched, so the HomeActivity returned is a new instance. The tests read
 * the profile rows and work the referrer, update, about and nickname rows. They also check the
 * screens after switching to Chinese and then back to following the system.
 */
package com.valrerix.lemon.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.blankj.utilcode.util.AppUtils;
import com.valrerix.lemon.R;
import com.valrerix.lemon.constant.UserInfo;
import com.valrerix.lemon.module.common.EditDialog;
import com.valrerix.lemon.module.home.ChooseLanguageActivity;
import com.valrerix.lemon.module.home.HomeActivity;
import com.valrerix.lemon.module.home.SettingActivity;
import com.valrerix.lemon.module.mine.AboutUsActivity;
import com.valrerix.lemon.module.mine.SettingInvitationActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** Settings, language switch. */
public class HomeSettingsTest extends HomeBase {

    private static SettingActivity settingsFrom(HomeActivity home) {
        // Settings shows the loaded profile, so it opens only after the home screen has the name.
        waitUntil(() -> !UserInfo.getName().isEmpty());
        click(home, R.id.rl_menu_setting);
        return follow(SettingActivity.class);
    }

    @Test
    public void settingsShowTheProfileAndTheirRowsWork() {
        loginAs("agent-token");
        SettingActivity settings = settingsFrom(start(HomeActivity.class));
        String shown = texts(settings);
        assertTrue(shown, shown.contains("Nickname | 李代理 | Phone | 13800000001 | My referrer | 10000 | "));
        assertTrue(shown, shown.contains(AppUtils.getAppVersionName()));

        // An agent already has a referrer, so this row only toasts; the plain-user test covers the
        // unset case.
        click(settings, R.id.rl_setting_recommender);
        assertEquals("Referrer already set", toast());
        click(settings, R.id.rl_setting_update);
        // The update check toasts the app's own version name.
        assertTrue(toast(), toast().contains(AppUtils.getAppVersionName()));
        click(settings, R.id.rl_setting_about);
        assertEquals(AboutUsActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Renaming from settings uses the same tagged edit dialog as the home menu and updates the
        // nickname row in place.
        click(settings, R.id.rl_setting_name);
        EditDialog edit = (EditDialog) settings.getSupportFragmentManager().findFragmentByTag("editNameDialog");
        waitUntil(() -> edit.getView() != null);
        edit.getNameEdit().setText("柠檬代理");
        edit.getView().findViewById(R.id.tv_ok).performClick();
        waitUntil(() -> texts(settings).contains("Nickname | 柠檬代理 | "));
        assertEquals("Success", toast());
    }

    @Test
    public void withoutReferrerTheRowOpensTheReferrerScreen() {
        loginAs("user-token");
        SettingActivity settings = start(SettingActivity.class);
        assertTrue(texts(settings).contains("Set referrer | Not set | "));
        click(settings, R.id.rl_setting_recommender);
        assertEquals(SettingInvitationActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** Picks the row in the language screen that the home title bar opens; returns the relaunched home. */
    private static HomeActivity switchLanguage(HomeActivity home, String title, String row, String save) {
        tap(home.getWindow().getDecorView(), title);
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        // The chooser is started with the same intent home asked a result for. Its result code and
        // data are then fed back to home unchanged.
        ChooseLanguageActivity chooser = start(ChooseLanguageActivity.class, pick.intent);
        tap(chooser.getWindow().getDecorView(), row);
        tap(chooser.getWindow().getDecorView(), save);
        assertTrue(chooser.isFinishing());
        shadowOf(home).receiveResult(pick.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        // Home finishes on that result, and follow picks up the fresh HomeActivity it starts.
        assertTrue(home.isFinishing());
        return follow(HomeActivity.class);
    }

    @Test
    public void languageSwitchShowsTheScreensInTheChosenLanguage() {
        loginAs("agent-token");
        HomeActivity home = start(HomeActivity.class);
        assertEquals("Sign in", text(home, R.id.tv_menu_referrer));

        HomeActivity zh = switchLanguage(home, "Language", "简体中文", "Save");
        assertTrue(texts(zh), texts(zh).contains("语言"));
        assertEquals("签到", text(zh, R.id.tv_menu_referrer));
        SettingActivity settings = settingsFrom(zh);
        assertTrue(texts(settings), texts(settings).startsWith("系统设置 | 昵称 | 李代理 | "));

        // Choosing to follow the system language from the Chinese screens brings the English
        // titles back.
        HomeActivity system = switchLanguage(zh, "语言", "跟随系统", "保存");
        assertTrue(texts(system), texts(system).contains("Language"));
    }
}
