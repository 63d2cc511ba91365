/*
 * The cancel button closes the progress dialog and sets the shared cancelled flag, which the
 * download loop checks after each written chunk.
 */
package org.tormeza.util;

import android.content.DialogInterface;

class CancelDownloadListener implements android.content.DialogInterface.OnClickListener {
	final AppUpdater updater;
	
	CancelDownloadListener(AppUpdater updater) {
		this.updater = updater;
	}
	@Override
	public void onClick(DialogInterface dialog, int i) {
		dialog.dismiss();
		updater.cancelled = true;
	}

}
