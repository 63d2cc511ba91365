/*
 * Robolectric tests of the start-up path and the guide. WelcomeActivity opens GuideActivity until
 * the guide has saved the version code, and opens HomeActivity after that. The guide test covers
 * the pager, the indicator dots and the close button. Both tests finish by calling welcomeOpens to
 * see which screen Welcome now chooses.
 */
package org.tormeza.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.tormeza.R;

@RunWith(RobolectricTestRunner.class)
public class StartTest
{
    @Before public void up() throws Exception { Harness.startServer(); }
    @After public void down() { Harness.stopServer(); }

    static String next(Activity a) { return shadowOf(a).getNextStartedActivity().getComponent().getClassName(); }

    static String welcomeOpens()
    {
        WelcomeActivity w = Robolectric.setupActivity(WelcomeActivity.class);
        // Nothing may start during setup. The next screen is only chosen after Harness.later(3),
        // and by then Welcome must already be finishing.
        assertNull(shadowOf(w).getNextStartedActivity());
        Harness.later(3);
        assertTrue(w.isFinishing());
        return next(w);
    }

    /**
     * Returns the drawable resource id the dot's background was created from, which is how the
     * focused dot is told apart from the plain ones.
     */
    static int dot(View v) { return shadowOf(v.getBackground()).getCreatedFromResId(); }

    // J1: first start shows the guide; once the guide saved the version code, Welcome opens Home
    @Test
    public void firstStart()
    {
        assertEquals(GuideActivity.class.getName(), welcomeOpens());
        Robolectric.setupActivity(GuideActivity.class).saveVersionCode();
        assertEquals(HomeActivity.class.getName(), welcomeOpens());
    }

    // J2: five pages, the dot follows the page, the page-5 button opens Home and the guide is skipped next time
    @Test
    public void guide()
    {
        GuideActivity g = Robolectric.setupActivity(GuideActivity.class);
        ViewPager pager = g.findViewById(R.id.guide_pager);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(R.drawable.page_indicator_focused, dot(g.indicators[0]));
        // Moving to page 2 must give dot 2 the focused drawable and give dot 0 the plain one
        // again.
        pager.setCurrentItem(2);
        assertEquals(R.drawable.page_indicator_focused, dot(g.indicators[2]));
        assertEquals(R.drawable.page_indicator, dot(g.indicators[0]));
        pager.setCurrentItem(4);
        Harness.later(1);
        g.findViewById(R.id.btn_close_guide).performClick();
        assertEquals(HomeActivity.class.getName(), next(g));
        assertTrue(g.isFinishing());
        assertEquals(HomeActivity.class.getName(), welcomeOpens());
    }
}
