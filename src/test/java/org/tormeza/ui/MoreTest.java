/*
 * Robolectric test that clicks each control of MoreActivity and checks what it causes: a stored
 * preference, a disabled button, toasts, dialogs and the activities started. Each test runs
 * between Harness.startServer and Harness.stopServer. The helper opened clicks a view and returns
 * the class name of the activity that click started.
 */
package org.tormeza.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.Button;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.tormeza.R;

@RunWith(RobolectricTestRunner.class)
public class MoreTest
{
    @Before public void up() throws Exception { Harness.startServer(); }
    @After public void down() { Harness.stopServer(); }

    /**
     * getNextStartedActivity removes the intent from Robolectric's queue, so each call sees only
     * what its own click started. When a click starts nothing it returns null, and getComponent
     * then throws NullPointerException.
     */
    private static String opened(MoreActivity m, int id)
    {
        m.findViewById(id).performClick();
        return shadowOf(m).getNextStartedActivity().getComponent().getClassName();
    }

    // J13: every button of the More screen
    @Test
    public void moreScreen() throws Exception
    {
        MoreActivity m = Robolectric.buildActivity(MoreActivity.class).setup().get();
        m.findViewById(R.id.more_bus_check).performClick();
        // The default of true means this passes only if the click really stored false under
        // checked_bus. A HomeActivity built afterwards must then show busMode as false.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(m).getBoolean("checked_bus", true));
        assertFalse(Robolectric.buildActivity(HomeActivity.class).setup().get().busMode);

        Button map = m.findViewById(R.id.more_offline_map);
        map.performClick();
        assertFalse(map.isClickable());
        assertEquals("准备中", map.getText().toString());

        m.findViewById(R.id.more_update).performClick();
        assertEquals("正在更新…", ShadowToast.getTextOfLatestToast());
        // The update answer arrives asynchronously, so the dialog is awaited rather than read at
        // once. The toast is checked before that, because it is already shown by the click itself.
        Harness.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("软件更新", shadowOf(d).getTitle().toString());
        assertEquals("当前版本已是最新版，无需更新!", shadowOf(d).getMessage().toString());

        m.findViewById(R.id.more_share).performClick();
        Intent c = shadowOf(m).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, c.getAction());
        Intent send = c.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("http://transit.example/app/app.apk"));
        // The success toast can be asserted right after the chooser starts because
        // SocialShare.show calls listener.onComplete immediately after startActivity, not after a
        // target is picked.
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        assertEquals(FeedbackActivity.class.getName(), opened(m, R.id.more_feedback));
        assertEquals(HelpActivity.class.getName(), opened(m, R.id.more_help));
        assertEquals(AboutActivity.class.getName(), opened(m, R.id.more_about));
        assertEquals(VideoInterstitialActivity.class.getName(), opened(m, R.id.more_donation));
        m.findViewById(R.id.more_close).performClick();
        assertTrue(m.isFinishing());
    }
}
