/*
 * Opens HelpActivity from the More screen on click, then logs a "more_help" event with
 * StatService.
 */
package org.tormeza.ui;

import android.content.Intent;
import android.view.View;

import com.baidu.mobstat.StatService;

class HelpClickListener implements View.OnClickListener {
	
	final MoreActivity activity;

	HelpClickListener(MoreActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent();
		i.setClass(activity, HelpActivity.class);
		activity.startActivity(i);
		StatService.onEvent(activity, "more_help", "pass",
				1);
	}

}
