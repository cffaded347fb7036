/*
 * Drives the home screen's side menu under Robolectric, logged in either as an agent or as a plain
 * user. homeWithMenu logs in, starts HomeActivity, opens the menu and waits for the profile name,
 * so every test begins from a loaded menu. opens clicks an entry and reports which screen the next
 * started intent names. The tests check which entries each identity sees and where they lead, the
 * avatar upload from the album and from the camera, renaming through the edit dialog, and logging
 * out.
 */
package com.valrerix.lemon.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.valrerix.lemon.R;
import com.valrerix.lemon.constant.UserInfo;
import com.valrerix.lemon.module.common.EditDialog;
import com.valrerix.lemon.module.device.DeviceManagerActivity;
import com.valrerix.lemon.module.earning.EarningNewActivity;
import com.valrerix.lemon.module.home.AgentApplyActivity;
import com.valrerix.lemon.module.home.ChargeTabActivity;
import com.valrerix.lemon.module.home.HomeActivity;
import com.valrerix.lemon.module.home.MerchantApplyActivity;
import com.valrerix.lemon.module.home.NoticeActivity;
import com.valrerix.lemon.module.home.SettingActivity;
import com.valrerix.lemon.module.home.SignInActivity;
import com.valrerix.lemon.module.login.LoginActivity;
import com.valrerix.lemon.module.mine.AuthActivity;
import com.valrerix.lemon.module.mine.ShareActivity;
import com.valrerix.lemon.module.shop.ShopActivity;
import com.valrerix.lemon.module.team.MyTeamActivity;
import com.valrerix.lemon.module.wallet.MyWalletActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/** The side menu, its entries by identity, avatar, rename and logout. */
public class HomeMenuTest extends HomeBase {

    /**
     * Login comes before start so that the home screen loads that account. The wait on the name
     * row means the profile has arrived, so later checks of ID and level don't race it.
     */
    private static HomeActivity homeWithMenu(String token, String name) {
        loginAs(token);
        HomeActivity home = start(HomeActivity.class);
        click(home, R.id.iv_home_mine);
        waitUntil(() -> text(home, R.id.tv_menu_user_name).equals(name));
        return home;
    }

    /**
     * Returns the started screen's class name, or "nothing" when the click started no activity, as
     * with an entry that only toasts.
     */
    private static String opens(Activity home, int id) {
        click(home, id);
        Intent next = nextStarted();
        return next == null ? "nothing" : next.getComponent().getClassName();
    }

    @Test
    public void agentMenuShowsTheAgentAndOpensEachEntry() {
        HomeActivity home = homeWithMenu("agent-token", "李代理");
        assertEquals("ID: 10001", text(home, R.id.tv_menu_user_id));
        assertEquals("Level 2 agent", text(home, R.id.tv_menu_user_level));
        // An agent sees neither application entry; the plain-user test checks the other side.
        assertEquals(View.GONE, home.findViewById(R.id.ll_menu_agent_apply).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.ll_menu_merchant_apply).getVisibility());

        assertEquals(SignInActivity.class.getName(), opens(home, R.id.tv_menu_referrer));
        assertEquals(NoticeActivity.class.getName(), opens(home, R.id.iv_menu_msg));
        assertEquals(MyTeamActivity.class.getName(), opens(home, R.id.ll_menu_team));
        assertEquals(EarningNewActivity.class.getName(), opens(home, R.id.ll_menu_earning));
        assertEquals(ShareActivity.class.getName(), opens(home, R.id.ll_menu_recommend));
        assertEquals(ShopActivity.class.getName(), opens(home, R.id.rl_menu_store));
        assertEquals(DeviceManagerActivity.class.getName(), opens(home, R.id.rl_menu_device));
        assertEquals(MyWalletActivity.class.getName(), opens(home, R.id.rl_menu_valet));
        assertEquals(ChargeTabActivity.class.getName(), opens(home, R.id.rl_menu_record));
        assertEquals(AuthActivity.class.getName(), opens(home, R.id.rl_menu_auth));
        assertEquals(SettingActivity.class.getName(), opens(home, R.id.rl_menu_setting));
        // The cooperation entry starts no screen; the toast that follows is its only effect.
        assertEquals("nothing", opens(home, R.id.ll_menu_cooperation));
        assertEquals("Not available yet", toast());
        // The customer-service dialog lists the numbers held in HomeActivity.customerPhones, which
        // fill in after start, so the click must wait for them.
        waitUntil(() -> HomeActivity.customerPhones != null);
        click(home, R.id.rl_menu_customer);
        assertTrue(texts(dialog()).startsWith("Choose customer service | 客服热线: 4008001234"));
    }

    @Test
    public void plainUserMenuOffersTheApplicationsAndNoAuth() {
        HomeActivity home = homeWithMenu("user-token", "小柠檬");
        assertEquals("ID: 10005", text(home, R.id.tv_menu_user_id));
        assertEquals("User", text(home, R.id.tv_menu_user_level));
        assertEquals("Signed in today", text(home, R.id.tv_menu_referrer));
        // A plain user gets no identity-check entry but does get both application entries.
        assertEquals(View.GONE, home.findViewById(R.id.rl_menu_auth).getVisibility());
        assertEquals(AgentApplyActivity.class.getName(), opens(home, R.id.ll_menu_agent_apply));
        assertEquals(MerchantApplyActivity.class.getName(), opens(home, R.id.ll_menu_merchant_apply));
    }

    /**
     * Writes a 40×40 solid red PNG to out and closes the stream, giving the avatar flow a real
     * image file to work with.
     */
    private static void drawPicture(OutputStream out) throws Exception {
        Bitmap bmp = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.RED);
        bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    @Test
    public void avatarFromTheAlbumIsUploaded() throws Exception {
        HomeActivity home = homeWithMenu("agent-token", "李代理");
        // The picture is written to the cache dir before the dialog opens, so that the album
        // result can point at it by file URI.
        File png = new File(home.getCacheDir(), "me.png");
        drawPicture(new FileOutputStream(png));
        click(home, R.id.iv_menu_user_head);
        assertEquals("Choose a picture | Album | Camera | ", texts(dialog()));
        tap(dialog(), "Album");
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Hands the pick back as if the album had returned the file. The upload then runs, and the
        // wait passes once UserInfo holds the server's avatar path.
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        waitUntil(() -> UserInfo.getImage().endsWith("/upload/avatar/1.jpg"));
    }

    @Test
    public void avatarFromTheCameraIsUploaded() throws Exception {
        HomeActivity home = homeWithMenu("agent-token", "李代理");
        // Camera permission is granted up front so that the Camera choice starts the capture
        // straight away.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(home, R.id.iv_menu_user_head);
        tap(dialog(), "Camera");
        ShadowActivity.IntentForResult shot = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        // The capture intent carries its target URI in EXTRA_OUTPUT. The test writes the picture
        // there itself, which is why the returned result carries no data intent.
        drawPicture(home.getContentResolver().openOutputStream(shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)));
        shadowOf(home).receiveResult(shot.intent, Activity.RESULT_OK, null);
        waitUntil(() -> UserInfo.getImage().endsWith("/upload/avatar/1.jpg"));
    }

    @Test
    public void renameSendsTheNameAndShowsIt() {
        HomeActivity home = homeWithMenu("agent-token", "李代理");
        click(home, R.id.tv_menu_user_name);
        EditDialog edit = (EditDialog) home.getSupportFragmentManager().findFragmentByTag("editNameDialog");
        waitUntil(() -> edit.getView() != null);
        assertEquals("Enter a name", edit.getNameEdit().getHint().toString());
        // A name of only spaces is refused with the hint's own text, and the dialog stays open.
        edit.getNameEdit().setText("   ");
        edit.getView().findViewById(R.id.tv_ok).performClick();
        assertEquals("Enter a name", toast());

        // The padded name is saved and shown without its outer spaces, and the dialog is then
        // removed.
        edit.getNameEdit().setText(" 李大代理 ");
        edit.getView().findViewById(R.id.tv_ok).performClick();
        waitUntil(() -> "李大代理".equals(UserInfo.getName()));
        assertEquals("李大代理", text(home, R.id.tv_menu_user_name));
        assertFalse(edit.isAdded());
    }

    @Test
    public void logoutClearsTheSessionAndOpensLogin() {
        HomeActivity home = homeWithMenu("agent-token", "李代理");
        // Confirming the logout dialog empties the stored token, clears the login flag, starts the
        // login screen and finishes home.
        click(home, R.id.tv_user_logout);
        assertTrue(texts(dialog()).startsWith("Log out now?"));
        tap(dialog(), "OK");
        assertFalse(UserInfo.isLogin());
        assertEquals("", UserInfo.getToken());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }
}
