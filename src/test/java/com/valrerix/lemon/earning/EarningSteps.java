package com.valrerix.lemon.earning;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;

import com.valrerix.lemon.LemonTest;
import com.valrerix.lemon.constant.UserInfo;
import com.valrerix.lemon.module.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.TimeZone;

/** The earning and wallet tests' steps: China time, the seed agent's session, the side menu. */
@Config(qualifiers = "h1600dp")
abstract class EarningSteps extends LemonTest {

    private TimeZone zone;

    /** The app on the stand-in server's clock (China time), so both count the same days. */
    @Before
    public void chinaTime() {
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
    }

    @After
    public void restoreTime() {
        TimeZone.setDefault(zone);
    }

    static LocalDate today() {
        return LocalDate.now();
    }

    /** The seed agent "李代理", as the login leaves him (the withdraw code goes to his phone). */
    static void loginAgent() {
        loginAs("agent-token");
        UserInfo.setName("李代理");
        UserInfo.setPhone("13800000001");
        UserInfo.setLevel(2);
    }

    /** Opens the home screen's side-menu entry and follows to the screen it starts. */
    static <T extends Activity> T fromMenu(int entry, Class<T> screen) {
        click(start(HomeActivity.class), entry);
        return follow(screen);
    }

    /** Picks the month of the day in the date picker that the screen's entry opens. */
    static void pickMonth(Activity screen, int entry, LocalDate day) {
        click(screen, entry);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
