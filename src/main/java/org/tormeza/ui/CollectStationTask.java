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
 * Fetches arrival data for saved station-line pairs. params[0] is the comma list built by
 * loadStations.
 */
class CollectStationTask extends AsyncTask {
	
	final CollectStationFragment fragment;
	
	CollectStationTask(CollectStationFragment a){
		fragment = a;
	}
	
	protected List fetchStations(String... params) {
	    String url = "http://transit.example/api/bus/stationline?id="+params[0];
	    // Stays null on any network or JSON error, including a missing key. Rows are collected in a
	    // new list; the one the adapter shows is replaced on the main thread.
	    List result = null;
	    List rows = new ArrayList();
	    try {
	    	JSONArray json = HttpUtil.getJsonArray(url);
	    	for(int i=0; i<json.length(); i++) {
	    		HashMap<String,String> data = new HashMap<String,String>();
	    		JSONObject line = (JSONObject)json.opt(i);
	    		data.put("stationId", line.getString("stationId"));
	    		data.put("stationName", line.getString("stationName"));
	    		data.put("lineId", line.getString("lineId"));
	    		data.put("direct", line.getString("direct"));
	    		data.put("line", line.getString("line"));
	    		data.put("endStation", line.getString("endStation"));
	            data.put("endStationId", line.getString("endStationId"));
	    		data.put("time", line.getString("time"));
	    		data.put("arrival", line.getString("arrival"));
	    		rows.add(data);
	    	}
	    	result = rows;
		} catch(Exception e) {
	        e.printStackTrace();
	    }
	    return result;
	}
	
	/**
	 * Runs on the main thread. A null result keeps the shown rows and gives the network error
	 * toast instead of the success one; the dialog is dismissed either way.
	 */
	protected void showStations(List result) {
		super.onPostExecute(result);
		if (result != null) {
			fragment.stations.clear();
			fragment.stations.addAll(result);
		}
		fragment.adapter.notifyDataSetChanged();
		fragment.loadingDialog.dismiss();
		Toast.makeText(fragment.context,result != null ? R.string.asyn_succ : R.string.network_error,Toast.LENGTH_SHORT).show();
		StatService.onEventEnd(fragment.context, "colleck_bus_asynctask", "pass");
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return fetchStations((String[])params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showStations((List)result);
	}
	
	//此方法在主线程执行，任务执行前的准备工作
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The event name must match the one passed to onEventEnd so the timing pairs up.
        StatService.onEventStart(fragment.context, "colleck_bus_asynctask", "pass");
    }

}
