package com.valrerix.lemon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.valrerix.lemon.module.SplashActivity;
import com.valrerix.lemon.server.LemonServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The README's start command (not part of the test run): starts the backend stand-in unless
 * lemon.server points elsewhere, launches the LAUNCHER screen under Robolectric and lets the app
 * run through its start, printing each screen reached with its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        LemonServer server = null;
        if (System.getProperty("lemon.server") == null) {
            server = LemonServer.start(0);
            System.setProperty("lemon.server", server.baseUrl());
        }
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print(screen);
        long quiet = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < quiet) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                screen = Robolectric.buildActivity(type, next).setup().get();
                print(screen);
                quiet = System.currentTimeMillis() + 8000;
            }
            Thread.sleep(20);
        }
        if (server != null) {
            server.stop();
        }
    }

    private static void print(Activity screen) {
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + screen.getClass().getSimpleName() + ": " + LemonTest.texts(screen));
    }
}
