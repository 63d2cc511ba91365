/*
 * Pressing the OK button of the up-to-date notice closes that dialog and has no other effect.
 */
package org.tormeza.util;

import android.content.DialogInterface;

class DismissDialogListener implements android.content.DialogInterface.OnClickListener {

	final AppUpdater updater;
	
	DismissDialogListener(AppUpdater updater) {
		this.updater = updater;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
