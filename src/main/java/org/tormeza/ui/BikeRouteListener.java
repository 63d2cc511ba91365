/*
 * Opens BikeRouteActivity for the clicked saved station. It passes the station's name as the start
 * and its coordinates as doubles parsed from the stored strings, then counts the event.
 */
package org.tormeza.ui;

import android.content.Intent;
import android.view.View;

import com.baidu.mobstat.StatService;

import java.util.HashMap;

class BikeRouteListener implements View.OnClickListener
{

	final BikeListAdapter adapter;
	final int position;
	
	BikeRouteListener(BikeListAdapter adapter,int position)
	{
		this.adapter = adapter;
		this.position = position;
		
	}
	@Override
	public void onClick(View view)
	{
		//线路
		Intent intent = new Intent();
		intent.putExtra("start", (String) ((HashMap) adapter.items.get(position)).get("name"));
		// If a coordinate does not parse, that extra and any after it are left out, and the route
		// screen still opens.
		try
		{
			intent.putExtra("lat", Double.parseDouble((String) ((HashMap) adapter.items.get(position)).get("latitude")));
			intent.putExtra("lon", Double.parseDouble((String) ((HashMap) adapter.items.get(position)).get("longitude")));
		}
		catch (NumberFormatException e)
		{
			e.printStackTrace();
		}
		intent.setClass(adapter.context, BikeRouteActivity.class);
		adapter.activity.startActivity(intent);
		StatService.onEvent(adapter.context, "collect_bike_route", "pass", 1);//百度计数
	}
}
