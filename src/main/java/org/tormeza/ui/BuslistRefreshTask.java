package org.tormeza.ui;

/** Automatically refresh every once in a while to reach real-time update. */
class BuslistRefreshTask implements Runnable {
	final BuslistActivity activity;

	BuslistRefreshTask(BuslistActivity activity) {
		this.activity = activity;
	}

	/**
	 * Reposts itself every 60 * 1000 ms with no condition, so only removeCallbacks stops it.
	 */
	public void run() {
		new BusStationTask(activity).execute(new String[] { activity.stationId });

		// Add this run back to message queue as scheduled
		activity.handler.postDelayed(this, 60 * 1000);
	}
}
