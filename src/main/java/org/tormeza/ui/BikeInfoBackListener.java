/*
 * Closes the bike info screen when clicked, finishing the activity first and then counting the
 * back event with Baidu statistics.
 */
package org.tormeza.ui;

import android.view.View;

import com.baidu.mobstat.StatService;

class BikeInfoBackListener implements View.OnClickListener
{

	final BikeInfoActivity activity;
	
	/**
	 * 构造函数
	 * @param activity
	 */
	BikeInfoBackListener(BikeInfoActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View v) 
	{
		activity.finish();	
		StatService.onEvent(activity, "bikeinfo_back", "pass", 1);//百度计数

	}

}
