package org.tormeza.ui;

import android.os.Looper;

import org.tormeza.util.AppUpdater;

class OfflineMapInitTask implements Runnable {
	
	final MoreActivity activity;

	OfflineMapInitTask(MoreActivity a) {
		activity = a;
	}

	@Override
	public void run() {
		// Gives this worker thread a Looper for the updater. loop() blocks, keeping the thread
		// alive after checkUpdate returns.
		Looper.prepare();
		activity.shareHelper = new AppUpdater(activity);
		activity.shareHelper.checkUpdate(false);
		Looper.loop();
	}

}
