package com.valrerix.lemon.home;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.valrerix.lemon.LemonTest;
import com.valrerix.lemon.helper.BaiduLocationHelper;
import com.valrerix.lemon.module.home.HomeActivity;
import com.valrerix.lemon.util.Constant;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** The home area's steps: fresh statics, taps by a text's start, what the app started. */
public abstract class HomeBase extends LemonTest {

    /** The app keeps these in statics (one home screen per process); each test starts a fresh process state. */
    @Before
    public void freshStatics() throws Exception {
        Field helper = BaiduLocationHelper.class.getDeclaredField("helper");
        helper.setAccessible(true);
        helper.set(null, null);
        HomeActivity.myBdLocation = null;
        HomeActivity.customerPhones = null;
        Constant.signed = false;
    }

    /** Taps the shown text view whose text starts with the given text (or its clickable row). */
    protected static void tap(View root, String text) {
        View v = find(root, t -> t.startsWith(text));
        assertNotNull("no \"" + text + "\" in " + texts(root), v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    /** Runs the main looper for the given real time (to see that something does not come). */
    protected static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitUntil(() -> System.currentTimeMillis() >= end);
    }

    /** The next screen or intent the app started, the system's permission prompts left out. */
    protected static Intent nextStarted() {
        Intent i;
        do {
            i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (i != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(i.getAction()));
        return i;
    }
}
