package org.tormeza.util;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class UpdateHandler extends Handler {

	final AppUpdater updater;
	
	UpdateHandler(AppUpdater updater) {
		this.updater = updater;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// 1 pushes the current progress value to the bar; 2 means the download finished and starts
		// installation; 3 means it failed.
		switch (msg.what) {
		case 1:
			updater.progressBar.setProgress(updater.progress);
			break;
		case 2:
			updater.installApk();
			break;
		case 3:
			Toast.makeText(updater.context, "新版下载失败", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
}
