/*
 * Repeats the bus line reload: while activity.loading is set it starts a BusInfoLoadTask and
 * schedules itself again 30 seconds later.
 */
package org.tormeza.ui;

class BusInfoRefreshTask implements Runnable {
	final BusInfoActivity activity;

	BusInfoRefreshTask(BusInfoActivity activity) {
		this.activity = activity;
	}

	public void run() {
		if (activity.loading) {
			new BusInfoLoadTask(activity).execute(new String[] { activity.lineId,
					activity.direction, activity.endId });
			activity.handler.postDelayed(this, 30 * 1000);
		}
	}
}
