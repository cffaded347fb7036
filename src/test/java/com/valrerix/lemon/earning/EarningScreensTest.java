/*
 * Opens screens directly, through their static to() methods or start, and checks the fixed content
 * they show, the dialogs they open and the screens they launch. Only the year view logs in first.
 * The pay-password tests type on the keypad grid through enter and wait for the title to switch
 * between the set and confirm prompts.
 */
package com.valrerix.lemon.earning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;

import com.tuo.customview.VerificationCodeView;
import com.valrerix.lemon.R;
import com.valrerix.lemon.module.earning.AddCardActivity;
import com.valrerix.lemon.module.earning.ChargeEarningDayActivity;
import com.valrerix.lemon.module.earning.DeviceAwardActivity;
import com.valrerix.lemon.module.earning.EarningDetailPersonActivity;
import com.valrerix.lemon.module.earning.EarningYearActivity;
import com.valrerix.lemon.module.earning.PayPwdActivity;
import com.valrerix.lemon.module.earning.VerifyCardActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The screens that nothing in the app starts; they open by their own
 * to() or intent and show what their code holds.
 */
public class EarningScreensTest extends EarningSteps {

    @Test
    public void yearViewListsItsMonthsUnderTheGivenTitleAndOpensTheMonthView() {
        loginAgent();
        // to() starts the screen from the application context; follow then picks up the activity
        // that was started.
        EarningYearActivity.to(RuntimeEnvironment.getApplication(), "2018 earnings", "2018");
        EarningYearActivity year = follow(EarningYearActivity.class);
        String shown = texts(year);
        assertTrue(shown, shown.startsWith("2018 earnings | "));
        // The monthly rows and their amounts come from data held in the screen's own code, not
        // from the server.
        assertTrue(shown, shown.contains("2018年01月 | 收益：1551元 | ") && shown.contains("2018年05月 | 收益：1555元 | "));
        tapRow(year, "2018年03月", 0);
        follow(EarningDetailPersonActivity.class);
    }

    @Test
    public void chargeDayListsItsRows() {
        // No login is needed, because the rows come from the screen's own data.
        ChargeEarningDayActivity.to(RuntimeEnvironment.getApplication(), "Charging by day", "2018-12");
        ChargeEarningDayActivity day = follow(ChargeEarningDayActivity.class);
        assertTrue(texts(day), texts(day).startsWith("Charging by day | 张三1 | 一级 | 2018-12-11 | 15:11:21 | 3小时45分 | 11元 | 张三2"));
    }

    @Test
    public void deviceAwardsTakeTheMonthFromThePicker() {
        DeviceAwardActivity awards = start(DeviceAwardActivity.class);
        click(awards, R.id.tv_device_award_date);
        // Confirming the picker without changing it gives the month it opens on, "2018年10月".
        tapText(shownDialog(), "OK");
        assertEquals("2018年10月", text(awards, R.id.tv_device_award_date));
    }

    @Test
    public void verifyCardOpensOnItsCodeView() {
        VerifyCardActivity verify = start(VerifyCardActivity.class);
        assertTrue(verify.findViewById(R.id.icv_verify_card) instanceof VerificationCodeView);
    }

    @Test
    public void payPasswordTwiceTheSameOpensAddCard() {
        PayPwdActivity pwd = start(PayPwdActivity.class);
        // Six key taps fill all six fields; the screen then switches to the confirm prompt.
        enter(pwd, 0, 1, 2, 3, 4, 10);
        waitUntil(() -> text(pwd, R.id.tv_pay_pwd_title).equals("请确认新支付密码"));
        // The fields are cleared for the confirming entry, so the first field is empty again.
        assertEquals("", text(pwd, R.id.number_1_textView));
        enter(pwd, 0, 1, 2, 3, 4, 10);
        follow(AddCardActivity.class);
    }

    @Test
    public void payPasswordsThatDifferStartOver() {
        PayPwdActivity pwd = start(PayPwdActivity.class);
        enter(pwd, 0, 1, 2, 3, 4, 10);
        waitUntil(() -> text(pwd, R.id.tv_pay_pwd_title).equals("请确认新支付密码"));
        // 1 2 3 4 5, delete, 6 6: "123456" against "123466"
        enter(pwd, 0, 1, 2, 3, 4, 11, 5, 5);
        // The sixth field shows its mask right after the sixth tap, before the mismatch makes the
        // screen start over.
        assertEquals("●", text(pwd, R.id.number_6_textView));
        waitUntil(() -> text(pwd, R.id.tv_pay_pwd_title).equals("请设置新支付密码"));
        // The mismatch sends the title back to the set prompt and shows this toast.
        assertEquals("两次密码不一致,请从新设置", toast());
    }

    /** Taps the keypad keys at these positions (0-8 digits 1-9, 9 clear, 10 zero, 11 delete). */
    private static void enter(PayPwdActivity pwd, int... keys) {
        GridView keypad = pwd.findViewById(R.id.keyboard_gridView);
        for (int key : keys) {
            // Passes the laid-out child at that position, with the position also used as the id;
            // getChildAt covers only children on screen, which the tall h1600dp screen from
            // EarningSteps makes room for.
            keypad.performItemClick(keypad.getChildAt(key), key, key);
        }
    }
}
