/*
 * Handles the refresh button on the bus line screen: it shows a new loading dialog and reloads the
 * line through BusInfoLoadTask with the activity's current lineId, direction and endId.
 */
package org.tormeza.ui;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.baidu.mobstat.StatService;

import org.tormeza.R;

class BusInfoFlushListener implements OnClickListener {
	final BusInfoActivity activity;

	BusInfoFlushListener(BusInfoActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// The dialog goes into activity.loadingDialog before the task starts because showBusLine
		// dismisses that field.
		activity.loadingDialog = new Dialog(activity,
				R.style.LodingDialog);
		activity.loadingDialog.setContentView(R.layout.loading_dialog);
		activity.loadingDialog.show();

		new BusInfoLoadTask(activity)
				.execute(new String[] { activity.lineId, activity.direction, activity.endId });

		// Baidu access for analysis
		StatService.onEvent(activity, "businfo_flush", "pass", 1);
	}
}
