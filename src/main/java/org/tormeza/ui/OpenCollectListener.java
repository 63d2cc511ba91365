/*
 * Opens CollectActivity from the home screen when tapped and logs a home_collect event; the home
 * activity is not finished, so Back returns to it.
 */
package org.tormeza.ui;

import android.content.Intent;
import android.view.View;

import com.baidu.mobstat.StatService;

class OpenCollectListener implements View.OnClickListener {
    final HomeActivity activity;

    OpenCollectListener(HomeActivity homeactivity) {
        super();
        activity = homeactivity;
    }

    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity, CollectActivity.class);
        activity.startActivity(intent);
        StatService.onEvent(activity, "home_collect", "pass", 1);
    }
}
