/*
 * Ends the intro guide: saves the version code through the activity, opens HomeActivity and
 * finishes the guide so Back does not return to it.
 */
package org.tormeza.ui;

import android.content.Intent;
import android.view.View;

class GuideFinishListener implements View.OnClickListener {
    final GuideActivity activity;

    GuideFinishListener(GuideActivity guideactivity) {
        activity = guideactivity;
    }

    public void onClick(View view) {
        activity.saveVersionCode();
        Intent intent = new Intent();
        intent.setClass(activity, HomeActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
