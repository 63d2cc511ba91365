/*
 * While the fragment's refreshing flag is true, reloads its stations and reschedules itself 60
 * seconds later. Otherwise it stops.
 */
package org.tormeza.ui;

class RefreshRunnable implements Runnable {
	
	final CollectStationFragment fragment;

	RefreshRunnable(CollectStationFragment a) {
		fragment = a;
	}

	@Override
	public void run() {
		if (fragment.refreshing) {
			fragment.loadStations();
			fragment.handler.postDelayed(this,
					60000L);
		}
	}

}
