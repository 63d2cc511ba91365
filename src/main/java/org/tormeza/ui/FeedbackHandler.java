/*
 * Receives the message FeedbackSubmitTask sends after posting feedback and shows a confirmation
 * dialog. 2000 ms later DismissAndFinishTask closes the dialog and finishes the activity. The
 * message's content is ignored.
 */
package org.tormeza.ui;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

class FeedbackHandler extends Handler {
    final FeedbackActivity activity;

    FeedbackHandler(FeedbackActivity feedbackactivity) {
        super();
        activity = feedbackactivity;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);

        AlertDialog alertDialog = new AlertDialog.Builder(activity).setTitle("提交成功").setMessage("您的建议提交成功，再次感谢！").show();
        new Handler().postDelayed(new DismissAndFinishTask(this, alertDialog), 2000L);
    }
}
