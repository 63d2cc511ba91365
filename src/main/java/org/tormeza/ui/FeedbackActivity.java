/*
 * Feedback form whose only entry point is the submit button's FeedbackSubmitListener. contactText,
 * responseText and params are never set in this class, so the listener, submitTask and handler
 * fill and read them through these package-visible fields.
 */
package org.tormeza.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;

import com.baidu.mobstat.StatService;

import java.util.List;

import org.tormeza.R;

/**
 * Feedback form: contact and text are posted by submitTask; handler shows the thanks and closes
 * the screen.
 */
public class FeedbackActivity extends Activity
{
    EditText contactEdit;
    EditText responseEdit;
    String contactText;
    String responseText;
    List params;

    private Button submitButton;

    /**
     * Built at field init, as submitTask is, each holding this activity.
     */
    Handler handler = new FeedbackHandler(this);

    Runnable submitTask = new FeedbackSubmitTask(this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback);

        contactEdit = (EditText) findViewById(R.id.feedback_contact);
        responseEdit = (EditText) findViewById(R.id.feedback_text);
        submitButton = (Button) findViewById(R.id.feedback_submit);
        // Submitting is wired here only; the fields stay unset until it runs.
        submitButton.setOnClickListener(new FeedbackSubmitListener(this));
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // StatService.onPause and onResume are called as a pair in the matching lifecycle methods.
        StatService.onPause(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        StatService.onResume(this);
    }
}
