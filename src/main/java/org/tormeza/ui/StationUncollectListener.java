/*
 * Removes a saved station stop. It deletes the stop from the fragment's store by its stationId and
 * lineId, removes the row from the adapter's list and refreshes the list.
 */
package org.tormeza.ui;

import android.view.View;
import android.widget.Toast;

import com.baidu.mobstat.StatService;

import java.util.HashMap;

import org.tormeza.R;

class StationUncollectListener implements View.OnClickListener
{
	
	final CollectStationAdapter adapter;
	final int position;

	StationUncollectListener(CollectStationAdapter adapter,int position)
	{
		this.adapter = adapter;
		this.position = position;
		
	}
	@Override
	public void onClick(View v)
	{
		Toast.makeText(adapter.context, R.string.del_succ, Toast.LENGTH_SHORT).show();
		// Both ids are read before remove, which moves every later row down one position.
		adapter.fragment.collectStore.deleteStation((String) ((HashMap) adapter.stations.get(position)).get("stationId"),(String) ((HashMap) adapter.stations.get(position)).get("lineId"));
		adapter.stations.remove(position);
		adapter.notifyDataSetChanged();
		StatService.onEvent(adapter.context, "collect_station_item_uncollect", "pass", 1);//百度计数
	}
}
