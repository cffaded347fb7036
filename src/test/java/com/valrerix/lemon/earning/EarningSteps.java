package com.valrerix.lemon.earning;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrerix.lemon.LemonTest;
import com.valrerix.lemon.constant.UserInfo;
import com.valrerix.lemon.module.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.TimeZone;

/** The earning and wallet tests' steps: the seed agent's session, the side menu, rows, dialogs. */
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

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The row of a list below the view whose texts hold the text, or null. */
    static View row(View root, String text) {
        if (root.getParent() instanceof RecyclerView && texts(root).contains(text)) {
            return root;
        }
        if (root instanceof ViewGroup && root.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = row(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for the row with the text on the screen, then taps it (or the view with the id in it). */
    static void tapRow(Activity screen, String text, int id) {
        tapRow(screen.getWindow().getDecorView(), text, id);
    }

    static void tapRow(View root, String text, int id) {
        waitUntil(() -> row(root, text) != null);
        View row = row(root, text);
        (id == 0 ? row : row.findViewById(id)).performClick();
    }

    /** The view of the newest dialog (a DialogFragment's too). */
    static View dialog() {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog.getWindow().getDecorView();
    }

    /** Taps the shown TextView with exactly this text below the view. */
    static void tapText(View root, String text) {
        if (!tap(root, text)) {
            throw new AssertionError("no \"" + text + "\" in " + texts(root));
        }
    }

    private static boolean tap(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (tap(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
