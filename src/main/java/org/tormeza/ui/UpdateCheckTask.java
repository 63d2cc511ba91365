/*
 * Prepares a Looper for the running thread, creates MoreActivity's AppUpdater and runs
 * checkUpdate(false), then loops, which blocks until the looper quits.
 */
package org.tormeza.ui;

import android.os.Looper;

import org.tormeza.util.AppUpdater;

class UpdateCheckTask implements Runnable {
	
	final MoreActivity activity;

	UpdateCheckTask(MoreActivity a) {
		activity = a;
	}

	@Override
	public void run() {
		Looper.prepare();
		activity.updater = new AppUpdater(activity);
		activity.updater.checkUpdate(false);
		Looper.loop();
	}

}
