/*
 * Reads the contact and feedback fields into the activity, packs them as form pairs in
 * activity.params and starts a new thread running activity.submitTask to post them. The params
 * list is replaced on every click, and every tap starts another thread.
 */
package org.tormeza.ui;

import android.view.View;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

class FeedbackSubmitListener implements View.OnClickListener {
    final FeedbackActivity activity;

    FeedbackSubmitListener(FeedbackActivity feedbackactivity) {
        activity = feedbackactivity;
    }

    public void onClick(View view) {
        // The form goes out as "contact" and "context" pairs.
        activity.contactText = activity.contactEdit.getText().toString();
        activity.responseText = activity.responseEdit.getText().toString();

        activity.params = new ArrayList();
        activity.params.add(new BasicNameValuePair("contact", activity.contactText));
        activity.params.add(new BasicNameValuePair("context", activity.responseText));
        // The post runs off the main thread; completion comes back through activity.handler.
        new Thread(activity.submitTask).start();
    }
}
