/*
 * Passes the line data of a clicked row, together with the station the list belongs to, to
 * BusInfoActivity as intent extras.
 */
package org.tormeza.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import java.util.HashMap;

/** Click event for ListView */
class BuslistItemClickListener implements OnItemClickListener {
	final BuslistActivity activity;

	BuslistItemClickListener(BuslistActivity activity) {
		this.activity = activity;
	}

	/** Open the bus line info once a list item is clicked */
	public void onItemClick(AdapterView parent, View view, final int position,
			long id) {
		// The row keys lineId, direct and endStationId become the extras id, direct and endId, and
		// the activity's stationId and stationName are added beside them.
		@SuppressWarnings("all")
		HashMap<String, String> map = (HashMap) activity.listView
				.getItemAtPosition(position);

		Intent intent = new Intent();
		intent.putExtra("id", map.get("lineId"));
		intent.putExtra("direct", map.get("direct"));
		intent.putExtra("endId", map.get("endStationId"));
		intent.putExtra("stationId", activity.stationId);
		intent.putExtra("stationName", activity.stationName);
		intent.setClass(activity, BusInfoActivity.class);
		activity.startActivity(intent);
	}
}
