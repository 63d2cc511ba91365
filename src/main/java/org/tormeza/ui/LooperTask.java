/*
 * Runs the app update check on its own thread. Looper.prepare gives the thread a message queue
 * before the AppUpdater is made, and Looper.loop then blocks so the thread keeps serving that
 * queue.
 */
package org.tormeza.ui;

import android.os.Looper;

import org.tormeza.util.AppUpdater;

class LooperTask implements Runnable {
    final HomeActivity activity;

    LooperTask(HomeActivity homeactivity) {
        super();
        activity = homeactivity;
    }

    public void run() {
        Looper.prepare();
        activity.updater = new AppUpdater(activity);
        activity.updater.checkUpdate(true);
        Looper.loop();
    }
}
