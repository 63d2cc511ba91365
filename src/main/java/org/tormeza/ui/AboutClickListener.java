/*
 * Opens AboutActivity from the More screen on click, then logs a "more_about" event with
 * StatService.
 */
package org.tormeza.ui;

import android.content.Intent;
import android.view.View;

import com.baidu.mobstat.StatService;

class AboutClickListener implements View.OnClickListener {
	
	final MoreActivity activity;

	AboutClickListener(MoreActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent();
		i.setClass(activity, AboutActivity.class);
		activity.startActivity(i);
		StatService.onEvent(activity, "more_about", "pass",
				1);
	}

}
