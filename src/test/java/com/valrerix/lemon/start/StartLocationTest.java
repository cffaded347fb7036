/*
 * Checks the place picker fixed at a simulated device position. The list shows places named after
 * their coordinates, and a search looks around the position reported at that moment. Confirming
 * returns the name and coordinates as the activity result; with a shop id and name the place is
 * also saved on the server before the screen finishes.
 */
package com.valrerix.lemon.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.ListView;
import android.widget.TextView;

import com.valrerix.lemon.LemonTest;
import com.valrerix.lemon.R;
import com.valrerix.lemon.module.location.LocationActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Pick a shop's position: the places around, search, confirm (returned, or saved through alterAddr). */
public class StartLocationTest extends LemonTest {

    /**
     * Each test starts from the same position, because the second test expects the first place at
     * this point.
     */
    @Before
    public void locate() {
        locateAt(22.5431, 114.0579);
    }

    @Test
    public void searchedPlaceIsReturnedToANewShop() {
        // With passAdd the pick is only handed back to the caller, not saved.
        LocationActivity screen = start(LocationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LocationActivity.class).putExtra("passAdd", true));
        ListView places = screen.findViewById(R.id.lv_location_position);
        waitUntil(() -> places.getCount() > 0);
        // 22.5431 and 114.0579 are shown with six decimals, as "22.543100, 114.057900".
        assertEquals("22.543100, 114.057900", name(places));

        // the user walks on; the search looks around the new position, which its own location client reports
        locateAt(22.548, 114.065);
        // The search opens as a dialog fragment under the tag "searchFragment".
        click(screen, R.id.iv_location_search);
        DialogFragment search = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("searchFragment");
        waitUntil(() -> search.getView() != null);
        ((TextView) search.getView().findViewById(R.id.et_search_keyword)).setText("酒吧");
        // Go is tapped on each poll while the view still exists, until the fragment is no longer
        // added, meaning the search has closed.
        waitUntil(() -> {
            if (search.getView() != null) search.getView().findViewById(R.id.tv_search_go).performClick();
            return !search.isAdded();
        });
        // The list now holds places around the new position, 22.548 and 114.065.
        waitUntil(() -> places.getCount() > 0 && name(places).equals("22.548000, 114.065000"));

        click(screen, R.id.tv_location_ok);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("22.548000, 114.065000", result.getStringExtra("lbs_name"));
        // The coordinates come back as doubles and are compared within 1e-6.
        assertEquals(22.548, result.getDoubleExtra("lat", 0), 1e-6);
        assertEquals(114.065, result.getDoubleExtra("lng", 0), 1e-6);
    }

    @Test
    public void pickedPlaceIsSavedForAShop() throws Exception {
        loginAs("agent-token");
        // The sid and sName extras make confirming save the place for that shop.
        LocationActivity screen = start(LocationActivity.class, new Intent(RuntimeEnvironment.getApplication(), LocationActivity.class)
                .putExtra("sid", "2").putExtra("sName", "星光酒吧"));
        ListView places = screen.findViewById(R.id.lv_location_position);
        waitUntil(() -> places.getCount() > 0);
        // The first row is picked explicitly before confirming.
        places.performItemClick(null, 0, 0);
        click(screen, R.id.tv_location_ok);
        // Saving goes to the server first, so the screen finishes later.
        waitUntil(screen::isFinishing);
        assertEquals("添加成功", toast());
        assertEquals("22.543100, 114.057900", shadowOf(screen).getResultIntent().getStringExtra("lbs_name"));
        String shops = post("/api/agent/shoplist", "token=agent-token");
        // The server's shop list must now hold the picked name.
        assertTrue(shops, shops.contains("\"lbs_name\":\"22.543100, 114.057900\""));
    }

    /** The name on the first row of the places list. */
    private static String name(ListView places) {
        // Builds row 0 afresh from the adapter, with no view to reuse, and reads its place name.
        return ((TextView) places.getAdapter().getView(0, null, places).findViewById(R.id.tv_location_poi_name)).getText().toString();
    }
}
