/*
 * Checks the team screen's two tabs for an agent with a team and a referrer, and for a plain user
 * with neither. The first tab lists level-one members with the level counts, and tapping a member
 * opens that member's own list. The second tab shows the referrer card, and for user-token the
 * card stays hidden with an empty list.
 */
package com.valrerix.lemon.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valrerix.lemon.R;
import com.valrerix.lemon.module.team.MyTeamActivity;
import com.valrerix.lemon.module.team.MyTeamSecondActivity;

import org.junit.Test;

/** The team tabs, the first level with its counts, a member's second level, my recommender. */
public class ShopTeamTest extends ShopBase {

    @Test
    public void teamListsBothLevelsAndAMembersOwnTeam() {
        loginAs("agent-token");
        MyTeamActivity team = start(MyTeamActivity.class);
        // A member name appears only once the list has loaded, and the counts and rows are read
        // after that.
        waitUntil(() -> texts(team).contains("王小二"));
        String shown = texts(team);
        assertTrue(shown, shown.contains("My team | My referrer"));
        assertTrue(shown.contains("Level one: 1 people | Level two: 1 people"));
        assertTrue(shown.contains("王小二 | Level 1 agent"));
        RecyclerView list = team.findViewById(R.id.rv_content);
        // Row 0 is the member 王小二, and tapping it opens that member's second-level list.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        MyTeamSecondActivity second = follow(MyTeamSecondActivity.class);
        waitUntil(() -> texts(second).contains("赵三"));
        assertTrue(texts(second), texts(second).contains("赵三 | "));
    }

    @Test
    public void referrerTabShowsTheRecommenderCard() {
        loginAs("agent-token");
        MyTeamActivity team = start(MyTeamActivity.class);
        tap(team, "My referrer");
        // The referrer tab is page 1 of the pager, page 0 being the team.
        assertEquals(1, ((ViewPager) team.findViewById(R.id.contentViewPager)).getCurrentItem());
        waitUntil(() -> texts(team).contains("周总"));
        assertTrue(texts(team), texts(team).contains("13800000004"));
        assertTrue(texts(team).contains("Level 3 agent"));
        assertTrue(texts(team).contains("10000"));
    }

    @Test
    public void noRecommenderLeavesTheCardHiddenAndNoTeamShowsEmpty() {
        loginAs("user-token");
        MyTeamActivity team = start(MyTeamActivity.class);
        // For user-token the server has no recommender, and this toast comes before the card is
        // hidden.
        waitUntil(() -> toast().equals("No recommender"));
        assertEquals(View.GONE, team.findViewById(R.id.rl_all).getVisibility());
        waitUntil(() -> texts(team).contains("No data"));
        // With no members both levels count 0 and the list shows its empty text.
        assertTrue(texts(team), texts(team).contains("Level one: 0 people | Level two: 0 people"));
    }
}
