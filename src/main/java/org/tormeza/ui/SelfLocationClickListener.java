/*
 * Calls activity.locate when tapped and logs a home_selflocation event.
 */
package org.tormeza.ui;

import android.view.View;

import com.baidu.mobstat.StatService;

class SelfLocationClickListener implements View.OnClickListener {
    final HomeActivity activity;

    SelfLocationClickListener(HomeActivity homeactivity) {
        super();
        activity = homeactivity;
    }

    public void onClick(View view) {
        activity.locate();
        StatService.onEvent(activity, "home_selflocation", "pass", 1);
    }
}
