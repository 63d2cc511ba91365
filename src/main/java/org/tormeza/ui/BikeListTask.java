package org.tormeza.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.tormeza.R;
import org.tormeza.util.HttpUtil;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * params[0] is the bike id. The result is the fetched rows, or null on any failure.
 */
class BikeListTask extends AsyncTask
{
	final BikeCollectFragment activity;
	
	
	BikeListTask(BikeCollectFragment activity)
	{
		this.activity = activity;
	}

	protected List fetchBikes(String...params)
	{
		//公共自行车url
		String url = "http://transit.example/api/bike/info?id="+params[0];
		// Rows are collected in a new list; the one the adapter shows is replaced on the main
		// thread.
		List rows = new ArrayList();
		
		try 
		{			
			JSONArray jsonData = HttpUtil.getJsonArray(url);
			
			for(int i =0;i<jsonData.length();i++)
			{
				HashMap<String,String> item = new HashMap<String,String>();
				JSONObject jsonInfo = (JSONObject) jsonData.opt(i);
				item.put("address", jsonInfo.getString("address"));
				item.put("total", jsonInfo.getString("total"));
				item.put("id",jsonInfo.getString("id"));
				item.put("latitude", jsonInfo.getString("latitude"));
				item.put("longitude", jsonInfo.getString("longitude"));
				item.put("name", jsonInfo.getString("name"));
				item.put("service", jsonInfo.getString("service"));
				item.put("phone", jsonInfo.getString("phone"));
				// The JSON key "bollow" is stored as "bol", the key the adapter and listeners
				// read.
				item.put("bol", jsonInfo.getString("bollow"));
				rows.add(item);
			}
			return rows;
		}
		catch (Exception e) 
		{
			// Any error yields null, including a malformed item.
			return null;
		}	
	}
	
	protected void showBikes(List stations)
	{		
		super.onPostExecute(stations);
		// The shown list is refilled in place, which lets notifyDataSetChanged show the new rows;
		// on failure it keeps its rows and the network error toast is shown.
		if (stations != null)
		{
			//清空公共自行车列表
			activity.bikes.clear();
			activity.bikes.addAll(stations);
		}
		activity.adapter.notifyDataSetChanged();
		activity.loadingDialog.dismiss();
		Toast.makeText(activity.context, stations != null ? R.string.asyn_succ : R.string.network_error, Toast.LENGTH_SHORT).show();
		// Pairs with onEventStart in onPreExecute to time the load under the same event name.
		StatService.onEventEnd(activity.context, "collect_bike_asynctask", "pass");
	}
	
	@Override
	protected Object doInBackground(Object[] params) 
	{
		return fetchBikes((String[])params);
	}

	@Override
	protected void onPostExecute(Object result) 
	{
		showBikes((List)result);
	}

	@Override
	protected void onPreExecute() 
	{
		super.onPreExecute();
		StatService.onEventStart(activity.context, "collect_bike_asynctask", "pass");
	}

}
