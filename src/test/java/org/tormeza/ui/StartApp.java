package org.tormeza.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.map.ItemizedOverlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import org.tormeza.R;

/**
 * Starts the app in its host, Robolectric, as a device would: the transit server stand-in behind
 * the JVM's proxy, a device position, then WelcomeActivity and each activity the app asks for,
 * printing every screen's class and texts. Run by name: see README.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp
{
    @Test
    public void run() throws Exception
    {
        Harness.startServer();
        try
        {
            Harness.at(30.2741, 120.1636);

            Activity screen = Robolectric.setupActivity(WelcomeActivity.class);
            while (screen != null)
            {
                Harness.later(3);
                print(screen);
                if (screen instanceof GuideActivity)
                {
                    // The user pages to the end of the guide and taps its button.
                    GuideActivity guide = (GuideActivity) screen;
                    ((android.support.v4.view.ViewPager) guide.findViewById(R.id.guide_pager)).setCurrentItem(4);
                    guide.findViewById(R.id.btn_close_guide).performClick();
                }
                Intent next = shadowOf(screen).getNextStartedActivity();
                screen = next == null ? null : Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
        }
        finally
        {
            Harness.stopServer();
        }
    }

    private static void print(Activity screen)
    {
        System.out.println("== " + screen.getClass().getSimpleName());
        texts(screen.getWindow().getDecorView());
        if (screen instanceof HomeActivity)
        {
            for (Object overlay : ((HomeActivity) screen).mapView.getOverlays())
            {
                for (int i = 0; overlay instanceof ItemizedOverlay && i < ((ItemizedOverlay) overlay).size(); i++)
                {
                    System.out.println("   marker: " + ((ItemizedOverlay) overlay).getItem(i).getTitle());
                }
            }
        }
    }

    private static void texts(View v)
    {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
        {
            System.out.println("   " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup)
        {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
            {
                texts(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
