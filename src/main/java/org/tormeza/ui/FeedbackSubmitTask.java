/*
 * Posts activity.params to the feedback endpoint on a worker thread, then sends an empty message
 * to activity.handler so the confirmation runs on the handler's thread.
 */
package org.tormeza.ui;

import android.os.Message;

import org.tormeza.util.HttpUtil;

class FeedbackSubmitTask implements Runnable {
    final FeedbackActivity activity;

    FeedbackSubmitTask(FeedbackActivity feedbackactivity) {
        activity = feedbackactivity;
    }

    public void run() {
        HttpUtil.post("http://transit.example/api/feedback", activity.params);
        Message message = new Message();
        activity.handler.sendMessage(message);
    }
}
