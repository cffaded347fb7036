package com.valrerix.lemon.shop;

import static org.junit.Assert.assertNotNull;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valrerix.lemon.LemonTest;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Steps the shop, mine and team tests share. */
abstract class ShopBase extends LemonTest {

    /** As follow, but hands back the screen's controller, for going back to it later. */
    static <T extends Activity> ActivityController<T> followed(Class<T> screen) {
        return Robolectric.buildActivity(screen, awaitStart(screen)).setup();
    }

    /** Taps the view with that text below root, or the nearest of its parents that takes taps. */
    static void tap(View root, String text) {
        View view = withText(root, text);
        assertNotNull(text, view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(Activity screen, String text) {
        tap(screen.getWindow().getDecorView(), text);
    }

    /** Scrolls the list to its last row (a footer, say), so that it shows. */
    static void scrollToEnd(Activity screen, int list) {
        RecyclerView view = screen.findViewById(list);
        view.scrollToPosition(view.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
