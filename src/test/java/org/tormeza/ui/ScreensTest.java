/*
 * Robolectric checks of three screens that need no server: the help text, the links in the about
 * texts, and the donation screen's ad view and its reaction to a touch.
 */
package org.tormeza.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobads.AdView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.tormeza.R;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest
{
    // J15: help shows its text; the about texts carry tappable links
    @Test
    public void helpAndAbout()
    {
        HelpActivity h = Robolectric.buildActivity(HelpActivity.class).setup().get();
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the string, ignoring case,
        // anywhere under the decor view, so a count of exactly one means the sentence appears
        // once.
        h.getWindow().getDecorView().findViewsWithText(found, "在公交站点和公共自行车点之间切换", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        AboutActivity a = Robolectric.buildActivity(AboutActivity.class).setup().get();
        for (int id : new int[] {R.id.web, R.id.author_pan, R.id.author_chen})
        {
            TextView t = a.findViewById(id);
            assertTrue(t.getMovementMethod() instanceof LinkMovementMethod);
            // getUrls()[0] throws ArrayIndexOutOfBoundsException when the text holds no URLSpan,
            // so a missing link fails the test with an exception rather than a failed assertion.
            assertEquals("http://www.transit.example/", t.getUrls()[0].getURL());
        }
    }

    // J16: the donation screen holds the video ad view; a touch at its middle thanks and closes
    @Test
    public void donationShowsAd()
    {
        VideoInterstitialActivity v = Robolectric.buildActivity(VideoInterstitialActivity.class).setup().get();
        LinearLayout layout = v.findViewById(R.id.video_ad_layout);
        assertEquals(1, layout.getChildCount());
        assertTrue(layout.getChildAt(0) instanceof AdView);
        View root = v.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        // The touch is a DOWN and then an UP 50 ms later, both at the centre of the laid-out decor
        // view. Idling the main looper afterwards lets posted work, such as the toast and finish,
        // run before the checks.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, root.getWidth() / 2f, root.getHeight() / 2f, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, root.getWidth() / 2f, root.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("感谢您的支持", ShadowToast.getTextOfLatestToast());
        assertTrue(v.isFinishing());
    }
}
