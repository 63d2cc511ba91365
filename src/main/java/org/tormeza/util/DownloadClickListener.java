/*
 * The download button closes the update offer, then showDownloadDialog opens the progress dialog,
 * which also starts the download thread.
 */
package org.tormeza.util;

import android.content.DialogInterface;

class DownloadClickListener implements android.content.DialogInterface.OnClickListener {
	
	final AppUpdater updater;
	
	DownloadClickListener(AppUpdater updater) {
		this.updater = updater;
	}

	@Override
	public void onClick(DialogInterface dialog, int i) {
		dialog.dismiss();
		updater.showDownloadDialog();
	}

}
