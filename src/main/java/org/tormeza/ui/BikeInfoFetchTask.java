/*
 * Fetches the station's bike data as a JSON array, stores it on the activity and signals the
 * activity's handler with what 0 on success, or 1 when the request throws.
 */
package org.tormeza.ui;

import android.widget.Toast;

import org.tormeza.R;
import org.tormeza.util.HttpUtil;

class BikeInfoFetchTask implements Runnable
{

	final BikeInfoActivity activity;
	
	/**
	 * 构造函数
	 * @param activity
	 */
	BikeInfoFetchTask(BikeInfoActivity activity)
	{
		this.activity = activity;
	}
	
	
	
	
	@Override
	public void run()
	{
		try 
		{			
			String url = "http://transit.example/api/bike/info?id="+activity.bikeId;
			
			try 
			{
				// jsonData is set before the message is sent because the handler reads it when it
				// handles what 0.
				activity.jsonData = HttpUtil.getJsonArray(url);
				//获取成功
				activity.handler.sendEmptyMessage(0);
				
			} 
			catch (Exception e) 
			{
				//网络异常
				activity.handler.sendEmptyMessage(1);
			}
			
			
		} 
		catch (Exception e) 
		{
			Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT).show();
		}
	}
	

}
