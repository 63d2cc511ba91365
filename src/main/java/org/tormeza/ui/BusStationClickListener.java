/*
 * Handles clicks on stop rows of the bus line screen: it reads the clicked row's string map from
 * the list view, opens BuslistActivity with that stop's name and id as extras, then logs a
 * businfo_station event.
 */
package org.tormeza.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.baidu.mobstat.StatService;

import java.util.HashMap;

class BusStationClickListener implements OnItemClickListener {
	final BusInfoActivity activity;

	BusStationClickListener(BusInfoActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView parent, View view, final int position,
			long id) {
		// Rows are the maps built by BusInfoLoadTask, so name and id carry the StationName and
		// StationId values.
		@SuppressWarnings("all")
		HashMap<String, String> map = (HashMap) activity.listView
				.getItemAtPosition(position);

		Intent intent = new Intent();
		intent.putExtra("name", map.get("name"));
		intent.putExtra("id", map.get("id"));
		intent.setClass(activity, BuslistActivity.class);
		activity.startActivity(intent);

		// Baidu access for analysis
		StatService.onEvent(activity, "businfo_station", "pass", 1);
	}
}
