/*
 * Clicking the start-field clear button hides it if it is shown and empties the start input.
 * Unlike the end-field clear, it also zeroes the stored start latitude and longitude.
 */
package org.tormeza.ui;

import android.view.View;

class ClearStartInputListener implements View.OnClickListener {

	final BikeRouteActivity activity;
	
	ClearStartInputListener(BikeRouteActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if(activity.startDeleteButton.isShown()) 
			activity.startDeleteButton.setVisibility(View.GONE);
		activity.startInput.setText("");
		activity.startLat = 0d;
		activity.startLon = 0d;
	}

}
