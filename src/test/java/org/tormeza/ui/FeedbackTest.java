/*
 * Fills the feedback form, submits it and checks what the local server recorded. It also checks
 * the thanks dialog and the screen closing 2 s later on the main looper's clock. The alert
 * dialog's appearance marks the end of the asynchronous submit.
 */
package org.tormeza.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.tormeza.R;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest
{
    @Before public void up() throws Exception { Harness.startServer(); }
    @After public void down() { Harness.stopServer(); }

    // J14: the typed form reaches api/feedback, the thanks dialog shows, the screen closes after 2 s
    @Test
    public void submitFeedback() throws Exception
    {
        FeedbackActivity f = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) f.findViewById(R.id.feedback_contact)).setText("a@b.example 电话1380000");
        ((EditText) f.findViewById(R.id.feedback_text)).setText("7路到站时间不准 & 请改进=谢谢");
        // The submit runs in the background; the latest alert dialog appearing marks its end.
        f.findViewById(R.id.feedback_submit).performClick();
        Harness.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The server records each submitted form; both fields contain spaces, and the text also
        // has & and =, so exact matches show these were encoded within the field values.
        Map<String, String> form = Harness.server.feedback.get(0);
        assertEquals("a@b.example 电话1380000", form.get("contact"));
        // The feedback text travels in a field named context.
        assertEquals("7路到站时间不准 & 请改进=谢谢", form.get("context"));
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("提交成功", shadowOf(d).getTitle().toString());
        assertTrue(d.isShowing());
        assertFalse(f.isFinishing());
        // Advancing the main clock 2 s dismisses the dialog and finishes the activity.
        Harness.later(2);
        assertFalse(d.isShowing());
        assertTrue(f.isFinishing());
    }
}
