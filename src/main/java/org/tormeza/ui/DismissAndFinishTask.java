/*
 * Runs after a delay to dismiss the feedback confirmation dialog and then finish the activity that
 * owns the FeedbackHandler.
 */
package org.tormeza.ui;

import android.app.AlertDialog;

class DismissAndFinishTask implements Runnable {
    final FeedbackHandler handler;
    final AlertDialog dialog;

    DismissAndFinishTask(FeedbackHandler feedbackhandler, AlertDialog alertdialog) {
        handler = feedbackhandler;
        dialog = alertdialog;
    }

    public void run() {
        dialog.dismiss();
        handler.activity.finish();
    }
}
