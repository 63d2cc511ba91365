/*
 * Closes the saved-items screen when its back control is tapped and logs a collect_back event;
 * finish only schedules the close, so the event call after it still runs.
 */
package org.tormeza.ui;

import android.view.View;

import com.baidu.mobstat.StatService;

class CollectBackListener implements View.OnClickListener {
    final CollectActivity activity;

    CollectBackListener(CollectActivity collectactivity) {
        activity = collectactivity;
    }

    public void onClick(View view) {
        activity.finish();
        StatService.onEvent(activity, "collect_back", "pass", 1);
    }
}
