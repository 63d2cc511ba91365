/*
 * Handles the back button on the bus line screen: it finishes the activity, then records a
 * businfo_back event with StatService.
 */
package org.tormeza.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.baidu.mobstat.StatService;

class BusInfoBackListener implements OnClickListener {
	final BusInfoActivity activity;

	BusInfoBackListener(BusInfoActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
		
		// Baidu access for analysis
		StatService.onEvent(activity, "businfo_back", "pass", 1);
	}
}
