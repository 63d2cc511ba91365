package org.tormeza.util;

import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler {

	final AppUpdater updater;
	
	UpdateHandler(AppUpdater updater) {
		this.updater = updater;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// 1 pushes the current progress value to the bar; 2 means the download finished and starts
		// installation.
		switch (msg.what) {
		case 1:
			updater.progressBar.setProgress(updater.progress);
			break;
		case 2:
			updater.installApk();
			break;
		default:
			break;
		}
	}
}
