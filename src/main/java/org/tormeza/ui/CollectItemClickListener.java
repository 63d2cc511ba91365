/*
 * Opens BusInfoActivity for a tapped favourite row and logs the click. It copies the row's string
 * map, built with the keys CollectStationTask uses, into intent extras.
 */
package org.tormeza.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.mobstat.StatService;

import java.util.HashMap;

class CollectItemClickListener implements AdapterView.OnItemClickListener {
	
	final CollectStationFragment fragment;

	CollectItemClickListener(CollectStationFragment a) {
		fragment = a;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onItemClick(AdapterView<?> av, View view, int i, long l) {
		HashMap<String,String> item = (HashMap<String,String>)fragment.listView.getItemAtPosition(i);

		Intent intent = new Intent();
		// The extras use the receiver's names: lineId goes as "id" and endStationId as "endId". A
		// missing key puts null.
		intent.putExtra("id", item.get("lineId"));
		intent.putExtra("direct", item.get("direct"));
		intent.putExtra("endId", item.get("endStationId"));
		intent.putExtra("stationId", item.get("stationId"));
		intent.putExtra("stationName", item.get("stationName"));
		intent.setClass(fragment.context, BusInfoActivity.class);
		fragment.startActivity(intent);
		StatService.onEvent(fragment.context, "collect_station_item", "pass", 1);
	}

}
