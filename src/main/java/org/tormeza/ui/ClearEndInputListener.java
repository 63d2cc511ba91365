/*
 * Clicking the end-field clear button hides that button if it is showing and empties the end
 * input, and nothing else changes.
 */
package org.tormeza.ui;

import android.view.View;

class ClearEndInputListener implements View.OnClickListener {

	final BikeRouteActivity activity;
	
	ClearEndInputListener(BikeRouteActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if(activity.endDeleteButton.isShown()) 
			activity.endDeleteButton.setVisibility(View.GONE);
		activity.endInput.setText("");

	}

}
