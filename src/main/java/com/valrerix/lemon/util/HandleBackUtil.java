package com.valrerix.lemon.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import java.util.List;

/**
 * Hands the back press to the fragment the user sees, so a page can take it before its activity.
 */
public class HandleBackUtil {

    /**
     * A fragment that may take the back press: returns true when it did.
     */
    public interface HandleBackInterface {
        boolean onBackPressed();
    }

    /**
     * True when a visible HandleBackInterface fragment of the activity took the back press.
     * Pages a pager keeps off screen are attached too, so only the visible one is asked.
     */
    public static boolean handleBackPress(FragmentActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isVisible() && fragment.getUserVisibleHint()
                    && fragment instanceof HandleBackInterface
                    && ((HandleBackInterface) fragment).onBackPressed()) {
                return true;
            }
        }
        return false;
    }
}
