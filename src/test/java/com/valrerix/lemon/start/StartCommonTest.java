package com.valrerix.lemon.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.ui.BetaActivity;
import com.valrerix.lemon.App;
import com.valrerix.lemon.LemonTest;
import com.valrerix.lemon.R;
import com.valrerix.lemon.constant.UserInfo;
import com.valrerix.lemon.module.login.LoginActivity;
import com.valrerix.lemon.module.mine.MineActivity;
import com.valrerix.lemon.test.TestAvtivity;
import com.valrerix.lemon.test.TestB;
import com.valrerix.lemon.test.TestC;

import org.junit.Test;

/** The upgrade setup and update check, the test screens, and a 50001 answer sending the user to login. */
public class StartCommonTest extends LemonTest {

    @Test
    public void updateCheckWithNoUpgradePublishedSaysTheVersionIsTheLatest() {
        // App's start set Bugly up (once a process: it keeps the first application)
        assertTrue(Bugly.applicationContext instanceof App);
        loginAs("agent-token");
        MineActivity mine = start(MineActivity.class);
        assertEquals(View.GONE, mine.findViewById(R.id.iv_user_update).getVisibility());
        click(mine, R.id.rl_user_update);
        assertEquals("Current version 1.0 is the latest", toast());
        // a found upgrade shows Bugly's prompt in its own screen, which the app must declare
        assertNotNull(mine.getPackageManager().resolveActivity(new Intent(mine, BetaActivity.class), 0));
    }

    @Test
    public void expiredSessionClearsItAndOpensLogin() {
        loginAs("old-token");
        UserInfo.setName("李代理");
        start(MineActivity.class);
        awaitStart(LoginActivity.class);
        assertEquals("Please log in again", toast());
        assertFalse(UserInfo.isLogin());
        assertEquals("", UserInfo.getName());
    }

    @Test
    public void testScreensOpenEachOther() {
        TestAvtivity a = start(TestAvtivity.class);
        assertTrue(a.isFinishing());
        click(a, R.id.btn_a);
        assertTrue(texts(follow(TestB.class)).contains("Page B"));
        click(a, R.id.btn_b);
        follow(TestC.class);
        click(a, R.id.btn);
        assertTrue(texts(dialog()).contains("该机柜已有商家，是否继续"));
    }
}
