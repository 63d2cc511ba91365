/*
 * Removes a saved station when its collect button is clicked. It deletes the station from the
 * fragment's store by id, drops it from the list, refreshes the adapter and counts the event.
 */
package org.tormeza.ui;

import android.view.View;
import android.widget.Toast;

import com.baidu.mobstat.StatService;

import java.util.HashMap;

import org.tormeza.R;

class BikeUncollectListener implements View.OnClickListener
{
	final BikeListAdapter adapter;
	final int position;
	
	BikeUncollectListener(BikeListAdapter adapter,int position)
	{
		this.adapter = adapter;
		this.position = position;
		
	}

	@Override
	public void onClick(View v)
	{		
		// The id is read before the item is removed because removal shifts later items down.
		adapter.activity.collectStore.deleteBike((String) ((HashMap) adapter.items.get(position)).get("id"));
		adapter.items.remove(position);
		adapter.notifyDataSetChanged();
		Toast.makeText(adapter.context, R.string.del_succ, Toast.LENGTH_SHORT).show();
		StatService.onEvent(adapter.context, "collect_bike_uncollect", "pass", 1);//百度计数
	}
}
