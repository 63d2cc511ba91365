/*
 * Handles the reverse-route button on the bus line screen: it shows a loading dialog, switches
 * direction and endId to the opposite run, and reloads through BusInfoLoadTask.
 */
package org.tormeza.ui;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.baidu.mobstat.StatService;

import org.tormeza.R;

class BusInfoRouteListener implements OnClickListener {
	final BusInfoActivity activity;

	BusInfoRouteListener(BusInfoActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.loadingDialog = new Dialog(activity,
				R.style.LodingDialog);
		activity.loadingDialog.setContentView(R.layout.loading_dialog);
		activity.loadingDialog.show();

		// Baidu access for analysis
		StatService.onEvent(activity, "businfo_route", "pass",
				1);

		// The current start station becomes the new end. A direct of 1 gives direction "2" and any
		// other integer gives "1". A direct that is not a number makes parseInt throw
		// NumberFormatException.
		activity.endId = activity.busLine.getStartStationId();
		if (Integer.parseInt(activity.busLine.getDirect()) == 1) {
			activity.direction = "2";
		} else {
			activity.direction = "1";
		}
		new BusInfoLoadTask(activity)
				.execute(new String[] { activity.lineId, activity.direction, activity.endId });
	}
}
