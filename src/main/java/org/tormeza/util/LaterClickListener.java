package org.tormeza.util;

import android.content.DialogInterface;

class LaterClickListener implements android.content.DialogInterface.OnClickListener {

	final AppUpdater updater;
	
	LaterClickListener(AppUpdater updater) {
		this.updater = updater;
	}
	
	/**
	 * Declining only closes the dialog; the next check offers the update again.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
