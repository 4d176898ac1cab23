/*
 * Launches the app from its manifest launcher through Screen and walks the first-run statement,
 * with JobTest providing a fresh StubServer. Tapping the agree button must land on HomeActivity
 * and save agree_permission as true. Home must show a five-page pager on page 0 with the home
 * tab's text white. Tapping the decline button must finish the activity and leave the flag false.
 */
package com.qj.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.qj.aiznms.activity.HomeActivity;
import com.qj.aiznms.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start from a fresh install: the statement, then home with its five tabs, or leaving. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends JobTest {
    @Test
    public void agreeingOpensHomeWithFiveTabsAndTheFirstSelected() throws Exception {
        Screen screen = Screen.launch();
        // The screen's texts serve as the failure message, so a miss shows what was on screen
        // instead.
        assertTrue(screen.texts().toString(), screen.texts().contains("用户协议与隐私政策"));

        screen.tap("同意并继续");

        assertTrue(screen.activity instanceof HomeActivity);
        // SPUtils.get falls back to false, so the check fails if the agreement was never saved.
        assertEquals(true, SPUtils.get("agree_permission", false));
        ViewPager pager = screen.activity.findViewById(R.id.viewpager);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        TextView homeTab = screen.activity.findViewById(R.id.m_home_tv);
        // The first tab's label is white, the test's sign that the first tab is the one selected.
        assertEquals(Color.WHITE, homeTab.getCurrentTextColor());
    }

    @Test
    public void decliningLeavesTheApp() throws Exception {
        Screen screen = Screen.launch();
        screen.tap("不同意");
        assertTrue(screen.activity.isFinishing());
        // Declining must not store agreement; an unset key reads as the default false.
        assertEquals(false, SPUtils.get("agree_permission", false));
    }
}
