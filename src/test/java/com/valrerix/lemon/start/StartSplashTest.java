/*
 * Checks the splash screen's ad countdown and its skip, and where the app goes after it. A first
 * start leads to the agreement page, and agreeing stores TAG_NEED_CONFIRM before login opens. Once
 * that flag is set, the splash goes on to home or to login depending on login state. One test
 * stops the server to see the no-ad path, and one checks that the device time zone survives the
 * server answers.
 */
package com.valrerix.lemon.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.valrerix.lemon.LemonTest;
import com.valrerix.lemon.R;
import com.valrerix.lemon.module.SplashActivity;
import com.valrerix.lemon.module.home.HomeActivity;
import com.valrerix.lemon.module.login.LoginActivity;
import com.valrerix.lemon.module.mine.CommonWebActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.TimeZone;

/** The splash with its ad, countdown and skip; the agreement on a first start. */
public class StartSplashTest extends LemonTest {

    @Test
    public void firstStartSkipsTheAdToTheAgreementThenLogin() {
        SplashActivity splash = start(SplashActivity.class);
        TextView skip = splash.findViewById(R.id.tv_jump);
        // The skip text counts down; a digit from 1 to 4 means the ad is up and the count is still
        // running.
        waitUntil(() -> skip.getText().toString().matches("点击跳过[1-4]"));
        assertEquals(View.VISIBLE, skip.getVisibility());
        skip.performClick();

        CommonWebActivity web = follow(CommonWebActivity.class);
        assertTrue(splash.isFinishing());
        assertTrue(texts(web), texts(web).contains("Agree"));
        click(web, R.id.tv_web_agree);
        follow(LoginActivity.class);
        assertTrue(web.isFinishing());
        // Agreeing stores the flag, so later starts skip the agreement.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getBoolean("TAG_NEED_CONFIRM", false));
    }

    @Test
    public void countdownRunsOutToHomeWhenLoggedIn() {
        // The agreement flag is set first, so the splash goes straight to home.
        agreed();
        loginAs("agent-token");
        SplashActivity splash = start(SplashActivity.class);
        follow(HomeActivity.class);
        // The countdown reaches 0 before home opens.
        assertEquals("点击跳过0", text(splash, R.id.tv_jump));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void noAdWithoutTheServerGoesToLoginAtOnce() {
        agreed();
        // With the server stopped no ad can load, so login opens at once.
        server.stop();
        SplashActivity splash = start(SplashActivity.class);
        awaitStart(LoginActivity.class);
        assertEquals(View.GONE, splash.findViewById(R.id.tv_jump).getVisibility());
    }

    @Test
    public void serverAnswersLeaveTheDeviceTimeZone() {
        // The device zone is saved and restored in finally, so later tests are not left in Berlin.
        TimeZone device = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        try {
            SplashActivity splash = start(SplashActivity.class);
            waitUntil(() -> text(splash, R.id.tv_jump).startsWith("点击跳过"));
            // Handling the server answers must not change the default zone.
            assertEquals("Europe/Berlin", TimeZone.getDefault().getID());
        } finally {
            TimeZone.setDefault(device);
        }
    }

    /**
     * Stores the agreement flag as agreeing would, so the splash skips the agreement page.
     */
    private static void agreed() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("TAG_NEED_CONFIRM", true).apply();
    }
}
