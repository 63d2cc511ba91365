package org.tormeza.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import com.baidu.mobstat.StatService;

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
	    // Clears the list the adapter is showing, and does so from the background thread before
	    // refilling it.
	    if(fragment.stations!=null && !fragment.stations.isEmpty()) {
	    	fragment.stations.clear();
	    }
	    // Stays null on any network or JSON error, including a missing key. Rows added before the
	    // error remain in the list.
	    List result = null;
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
	    		// Rows go straight into fragment.stations, the list the adapter displays.
	    		fragment.stations.add(data);
	    	}
	    	result = fragment.stations;
		} catch(Exception e) {
	        e.printStackTrace();
	    }
	    return result;
	}
	
	/**
	 * Runs on the main thread. The dialog is dismissed and the success toast is shown even when
	 * result is null.
	 */
	protected void showStations(List result) {
		super.onPostExecute(result);
		fragment.adapter.notifyDataSetChanged();
		fragment.loadingDialog.dismiss();
		Toast.makeText(fragment.context,R.string.asyn_succ,Toast.LENGTH_SHORT).show();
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
