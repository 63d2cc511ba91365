/*
 * Passes each clicked view to BikeRouteActivity.nodeClick unchanged.
 */
package org.tormeza.ui;

import android.view.View;
import android.view.View.OnClickListener;

class RouteNodeClickListener implements OnClickListener {
	final BikeRouteActivity activity;

	RouteNodeClickListener(BikeRouteActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.nodeClick(v);
	}
}
