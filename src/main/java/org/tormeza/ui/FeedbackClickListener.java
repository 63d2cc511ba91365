/*
 * Opens FeedbackActivity from the More screen on click, then logs a "more_suggest" event with
 * StatService.
 */
package org.tormeza.ui;

import android.content.Intent;
import android.view.View;

import com.baidu.mobstat.StatService;

class FeedbackClickListener implements View.OnClickListener {
	
	final MoreActivity activity;

	FeedbackClickListener(MoreActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent();
		i.setClass(activity, FeedbackActivity.class);
		activity.startActivity(i);
		StatService.onEvent(activity, "more_suggest", "pass",
				1);
	}

}
