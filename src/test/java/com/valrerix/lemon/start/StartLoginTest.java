/*
 * Drives LoginActivity's pager of fragments: the phone page, then password login for a known
 * number or a first password and SMS code for a new one, and the reset path. afterPhone enters a
 * number and waits for the page that should follow, and page polls the pager until a fragment of
 * the wanted type shows its view. The test server decides whether a number is registered and which
 * code it sent.
 */
package com.valrerix.lemon.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.valrerix.lemon.LemonTest;
import com.valrerix.lemon.R;
import com.valrerix.lemon.constant.UserInfo;
import com.valrerix.lemon.module.home.HomeActivity;
import com.valrerix.lemon.module.login.FirstPasswordFragment;
import com.valrerix.lemon.module.login.LoginActivity;
import com.valrerix.lemon.module.login.PasswordFragment;
import com.valrerix.lemon.module.login.PhoneFragment;
import com.valrerix.lemon.module.login.SetPwdFragment;
import com.valrerix.lemon.module.login.VerificationFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The phone page, password login, register and reset inside LoginActivity. */
public class StartLoginTest extends LemonTest {

    @Test
    public void registeredNumberLogsInWithPassword() {
        LoginActivity login = start(LoginActivity.class);
        // 13800000001 is registered, so the pager moves on to the password page.
        View pwd = afterPhone(login, "13800000001", PasswordFragment.class);
        enter(pwd, R.id.pwd_edit, "123456");
        pwd.findViewById(R.id.tv_pwd_next).performClick();
        awaitStart(HomeActivity.class);
        assertTrue(login.isFinishing());
        assertTrue(UserInfo.isLogin());
        assertTrue(UserInfo.getToken().length() > 0);
    }

    @Test
    public void phoneAndPasswordAreChecked() {
        LoginActivity login = start(LoginActivity.class);
        // A null type accepts whatever page is showing, here the phone page at start.
        View phone = page(login, null);
        phone.findViewById(R.id.tv_phone_next).performClick();
        // Tapping next with no number gives the phone error toast.
        assertEquals(login.getString(R.string.toast_phone_err), toast());

        View pwd = afterPhone(login, "13800000001", PasswordFragment.class);
        enter(pwd, R.id.pwd_edit, "12345");
        // The latest dialog is noted, so any new waiting dialog after the tap would differ from
        // it.
        Dialog waiting = ShadowDialog.getLatestDialog();
        pwd.findViewById(R.id.tv_pwd_next).performClick();
        assertSame("too short: nothing sent", waiting, ShadowDialog.getLatestDialog());
        // Six characters pass the length check, so this wrong password reaches the server.
        enter(pwd, R.id.pwd_edit, "654321");
        pwd.findViewById(R.id.tv_pwd_next).performClick();
        waitUntil(() -> toast().equals("Wrong phone number or password"));
        assertFalse(UserInfo.isLogin());
        assertFalse(login.isFinishing());
    }

    @Test
    public void newNumberRegistersWithSmsCode() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        // 13900000009 is not registered, so a first-password page follows the phone page.
        View first = afterPhone(login, "13900000009", FirstPasswordFragment.class);
        enter(first, R.id.pwd_edit, "abcdef");
        first.findViewById(R.id.tv_pwd_next).performClick();
        View code = page(login, VerificationFragment.class);
        String sms = server.lastSmsCode("13900000009");
        // Five digits are refused on the page itself with "请输入正确的验证码".
        enter(code, R.id.code_edit, "12345");
        code.findViewById(R.id.tv_code_next).performClick();
        assertEquals("请输入正确的验证码", toast());
        // A six-digit code that cannot equal the one sent: 111111 if the server sent 000000,
        // otherwise 000000.
        enter(code, R.id.code_edit, sms.equals("000000") ? "111111" : "000000");
        code.findViewById(R.id.tv_code_next).performClick();
        waitUntil(() -> toast().equals("Wrong verification code"));
        enter(code, R.id.code_edit, sms);
        code.findViewById(R.id.tv_code_next).performClick();
        awaitStart(HomeActivity.class);
        assertTrue(UserInfo.isLogin());
        assertTrue(UserInfo.getToken().length() > 0);
        // The password set before the code was checked is now the account's password.
        assertTrue(post("/api/user/pwdLogin", "phone=13900000009&pwd=abcdef").contains("\"code\":0"));
    }

    @Test
    public void forgottenPasswordIsResetWithSmsCode() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        // The forget link on the password page opens the new-password page.
        afterPhone(login, "13800000002", PasswordFragment.class).findViewById(R.id.tv_pwd_forget).performClick();
        View set = page(login, SetPwdFragment.class);
        enter(set, R.id.pwd_edit, "newpass");
        set.findViewById(R.id.tv_pwd_next).performClick();
        View code = page(login, VerificationFragment.class);
        enter(code, R.id.code_edit, server.lastSmsCode("13800000002"));
        code.findViewById(R.id.tv_code_next).performClick();
        awaitStart(HomeActivity.class);
        // The reset leaves the user logged in as that number.
        assertEquals("13800000002", UserInfo.getPhone());
        assertTrue(UserInfo.getToken().length() > 0);
        assertTrue(post("/api/user/pwdLogin", "phone=13800000002&pwd=newpass").contains("\"code\":0"));
    }

    @Test
    public void backToThePhonePageStartsTheFlowAfresh() {
        LoginActivity login = start(LoginActivity.class);
        afterPhone(login, "13800000001", PasswordFragment.class);
        // Back returns to the phone page, and the next number must lead to its own page type.
        login.onBackPressed();
        afterPhone(login, "13900000009", FirstPasswordFragment.class);
        ViewPager pager = login.findViewById(R.id.cv_login);
        // Going back keeps the pager at its three pages and does not add new ones.
        assertEquals("phone, password, code", 3, pager.getAdapter().getCount());
    }

    /** Enters the number on the phone page, taps next and returns the page of the given type that follows. */
    private static View afterPhone(LoginActivity login, String number, Class<?> type) {
        // The phone page must be showing before the number is entered.
        View phone = page(login, PhoneFragment.class);
        enter(phone, R.id.phone_edit, number);
        phone.findViewById(R.id.tv_phone_next).performClick();
        return page(login, type);
    }

    /** Waits until the pager shows a page of the given type, and returns its view. */
    private static View page(LoginActivity login, Class<?> type) {
        ViewPager pager = login.findViewById(R.id.cv_login);
        // A one-slot array carries the view out of the polling lambda.
        View[] view = new View[1];
        waitUntil(() -> {
            Object f = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
            view[0] = ((android.support.v4.app.Fragment) f).getView();
            // The loop also waits for the view, since a fragment of the right type may not have
            // built its view yet.
            return (type == null || type.isInstance(f)) && view[0] != null;
        });
        return view[0];
    }

    /**
     * Sets the text directly on the field; no key events are sent.
     */
    private static void enter(View page, int id, String text) {
        ((TextView) page.findViewById(id)).setText(text);
    }
}
