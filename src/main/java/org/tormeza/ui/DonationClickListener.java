/*
 * Opens VideoInterstitialActivity from the More screen on click, then logs a "more_donation" event
 * with StatService.
 */
package org.tormeza.ui;

import android.content.Intent;
import android.view.View;

import com.baidu.mobstat.StatService;

class DonationClickListener implements View.OnClickListener {
	
	final MoreActivity activity;

	DonationClickListener(MoreActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent();
		i.setClass(activity, VideoInterstitialActivity.class);
		activity.startActivity(i);
		StatService.onEvent(activity, "more_donation",
				"pass", 1);
	}

}
