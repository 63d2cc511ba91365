/*
 * Opens BikeRouteActivity with the station's name as the start and its latitude and longitude as
 * extras, then counts the route event.
 */
package org.tormeza.ui;

import android.content.Intent;
import android.view.View;

import com.baidu.mobstat.StatService;

class BikeInfoRouteListener implements View.OnClickListener
{

	final BikeInfoActivity activity;
	
	/**
	 * 构造函数
	 * @param activity
	 */
	BikeInfoRouteListener(BikeInfoActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View v) 
	{
		Intent intent = new Intent();
		// The extra keys start, lat and lon are the ones the route screen receives.
		intent.putExtra("start", activity.name);
		intent.putExtra("lat", activity.latitude);
		intent.putExtra("lon", activity.longitude);
		intent.setClass(activity, BikeRouteActivity.class);
		activity.startActivity(intent);
		StatService.onEvent(activity, "bikeinfo_route", "pass", 1);//百度计数
	}

}
