/*
 * Opens MoreActivity from the home screen when tapped and logs a home_more event; the home
 * activity stays open underneath.
 */
package org.tormeza.ui;

import android.content.Intent;
import android.view.View;

import com.baidu.mobstat.StatService;

class OpenMoreListener implements View.OnClickListener {
    final HomeActivity activity;

    OpenMoreListener(HomeActivity homeactivity) {
        super();
        activity = homeactivity;
    }

    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity, MoreActivity.class);
        activity.startActivity(intent);
        StatService.onEvent(activity, "home_more", "pass", 1);
    }
}
