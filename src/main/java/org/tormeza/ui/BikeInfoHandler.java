/*
 * Applies the fetch result on the activity's looper. For what 0 it reads the borrowed and total
 * counts from the first JSON object into the counters, labels and progress bar. For what 1 it
 * resets both counters to zero and shows a no-data toast. Both paths dismiss the loading dialog.
 */
package org.tormeza.ui;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import org.tormeza.R;
import org.json.JSONException;

@SuppressLint("HandlerLeak")
class BikeInfoHandler extends Handler
{
	
	final BikeInfoActivity activity;
	
	
	/**
	 * 构造函数
	 * @param activity
	 */
	BikeInfoHandler(BikeInfoActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message message)
	{
		switch(message.what)
		{
			//成功
			case 0:
				try 
				{
					activity.borrowed = Integer.parseInt(activity.jsonData.getJSONObject(0).getString("bollow"));
					// The return count is total minus borrowed, so total 30 and bollow 12 give 12
					// borrowed and 18 to return.
					activity.returnCount = Integer.parseInt(activity.jsonData.getJSONObject(0).getString("total")) - activity.borrowed;
					activity.borrowedView.setText(String.valueOf(activity.borrowed));
					activity.returnView.setText(String.valueOf(activity.returnCount));
					// The bar's maximum is the total and its progress is the borrowed count, so it
					// shows the share of bikes that are out.
					activity.progressBar.setMax(Integer.parseInt(activity.jsonData.getJSONObject(0).getString("total")));
					activity.progressBar.setProgress(activity.borrowed);

					activity.dialog.dismiss();	
				} 
				catch (JSONException e1)
				{
					e1.printStackTrace();
					// A reply without the fields counts as no data.
					sendEmptyMessage(1);
				}	
			
			break;
			//暂时无数据
			case 1:
				activity.borrowed = 0;
				activity.returnCount = 0;
				activity.borrowedView.setText(String.valueOf(0));
				activity.returnView.setText(String.valueOf(0));
				Toast.makeText(activity, R.string.bike_no_data, Toast.LENGTH_SHORT).show();
				activity.dialog.dismiss();
			break;

		}
	}
}
