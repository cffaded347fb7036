/*
 * Checks the SMS-code login screen and the separate register screen against the test server. The
 * code the server sent is read back with server.lastSmsCode, so correct codes are typed as the
 * user would. Success is seen as HomeActivity starting, the screen finishing and UserInfo holding
 * a login; the register test also asks the server for the stored account.
 */
package com.valrerix.lemon.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valrerix.lemon.LemonTest;
import com.valrerix.lemon.R;
import com.valrerix.lemon.constant.UserInfo;
import com.valrerix.lemon.module.home.HomeActivity;
import com.valrerix.lemon.module.login.LoginActivity;
import com.valrerix.lemon.module.login.LoginNewActivity;
import com.valrerix.lemon.module.login.RegisterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The SMS-code login (LoginNewActivity) and the stand-alone register (RegisterActivity). */
public class StartCodeLoginTest extends LemonTest {

    @Test
    public void codeLoginFromThePhonePage() {
        LoginActivity login = start(LoginActivity.class);
        // The SMS-login link belongs to a page that appears after start, so the test waits for it.
        waitUntil(() -> login.findViewById(R.id.tv_login_sms) != null);
        click(login, R.id.tv_login_sms);
        LoginNewActivity screen = follow(LoginNewActivity.class);
        type(screen, R.id.et_login_user_phone, "13800000005");
        click(screen, R.id.tv_login_code_send);
        waitUntil(() -> toast().equals("获取验证码成功"));
        // A seconds countdown on the send button shows the resend lock has started.
        assertTrue(texts(screen), texts(screen).contains(" 秒"));
        type(screen, R.id.et_login_code, server.lastSmsCode("13800000005"));
        click(screen, R.id.tv_login_ok);
        awaitStart(HomeActivity.class);
        assertTrue(screen.isFinishing());
        assertTrue(UserInfo.isLogin());
    }

    @Test
    public void emptyCodeIsIgnoredAndWrongCodeShowsTheServersMessage() {
        LoginNewActivity screen = start(LoginNewActivity.class);
        type(screen, R.id.et_login_user_phone, "13800000005");
        // With the code field empty, the tap opens no waiting dialog, so nothing is sent.
        click(screen, R.id.tv_login_ok);
        assertNull(ShadowDialog.getLatestDialog());
        click(screen, R.id.tv_login_code_send);
        // The wrong code is typed only after a code exists, so the server answers "wrong" rather
        // than "no code sent".
        waitUntil(() -> server.lastSmsCode("13800000005") != null);
        settle();
        type(screen, R.id.et_login_code, "12");
        click(screen, R.id.tv_login_ok);
        waitUntil(() -> toast().equals("Wrong verification code"));
        assertFalse(UserInfo.isLogin());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void registerFromTheCodeLoginScreen() throws Exception {
        LoginNewActivity login = start(LoginNewActivity.class);
        click(login, R.id.tv_login_register);
        RegisterActivity screen = follow(RegisterActivity.class);
        type(screen, R.id.et_register_user_phone, "13900000007");
        click(screen, R.id.tv_register_code_send);
        waitUntil(() -> toast().equals("获取验证码成功"));
        type(screen, R.id.et_register_code, server.lastSmsCode("13900000007"));
        // The spaces around the password are trimmed: the check below logs in with "secret1".
        type(screen, R.id.et_register_password, " secret1 ");
        type(screen, R.id.et_register_invitation, "10001");
        click(screen, R.id.tv_register_ok);
        awaitStart(HomeActivity.class);
        assertTrue(screen.isFinishing());
        assertTrue(UserInfo.isLogin());
        String info = post("/api/user/info", "token=" + UserInfo.getToken());
        // The invitation typed is stored as the new user's code, 10001.
        assertTrue(info, info.contains("\"tel\":\"13900000007\"") && info.contains("\"code\":10001"));
        assertTrue(post("/api/user/pwdLogin", "phone=13900000007&pwd=secret1").contains("\"code\":0"));
    }

    @Test
    public void incompleteRegisterIsRefused() {
        RegisterActivity screen = start(RegisterActivity.class);
        type(screen, R.id.et_register_user_phone, "13900000007");
        type(screen, R.id.et_register_code, "123456");
        // A password made only of spaces counts as missing, so no request and no dialog follow.
        type(screen, R.id.et_register_password, "   ");
        click(screen, R.id.tv_register_ok);
        assertEquals("注册信息不完整", toast());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
