/*
 * Closes MoreActivity when its close view is clicked.
 */
package org.tormeza.ui;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	
	final MoreActivity activity;

	CloseClickListener(MoreActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
