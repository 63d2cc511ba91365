/*
 * Loads one bus line and its stops from the transit API and shows them on BusInfoActivity.
 * onPreExecute starts a StatService timing event, doInBackground hands the string parameters to
 * loadBusLine, and onPostExecute passes the result to showBusLine, which ends the timing event on
 * both the failure and the success path. The task reads and writes activity fields such as
 * busLine, index, loading, lines and accumulated. BusInfoRefreshTask bases its repeated reloads on
 * the loading flag that loadBusLine sets.
 */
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
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes {lineId, direction, endId}; the background step fills activity.busLine and returns the
 * stops, and showBusLine puts them in activity.lines and updates the views.
 */
class BusInfoLoadTask extends AsyncTask {
	final BusInfoActivity activity;

	BusInfoLoadTask(BusInfoActivity activity) {
		this.activity = activity;
	}

	/**
	 * Builds the query from params[0], params[1] and params[2] as line, x and e, fetches it with
	 * HttpUtil.getJson, and copies the fields of the bus object into activity.busLine. It returns
	 * one string map per stop, or null if any expected JSON key is missing.
	 */
	protected List loadBusLine(String... params) {
		String url = "http://transit.example/api/bus/line?line=" + params[0] + "&x="
				+ params[1] + "&e=" + params[2];
		JSONObject jsonObject = null;
		JSONArray jsonArray = null;
		JSONObject obj = null;
		// Stops are collected in a new list; showBusLine puts them in activity.lines on the main
		// thread.
		List rows = new ArrayList();
		try {
			jsonObject = HttpUtil.getJson(url);
			JSONObject json = jsonObject.getJSONObject("bus");
			activity.busLine.setStartStation(json.getString("startStation"));
			activity.busLine.setStartStationId(json.getString("startStationId"));
			activity.busLine.setEndStation(json.getString("endStation"));
			activity.busLine.setEndStationId(json.getString("endStationId"));
			activity.busLine.setDirect(json.getString("direct"));
			activity.busLine.setStartTime(json.getString("startTime"));
			activity.busLine.setEndTime(json.getString("endTime"));
			activity.busLine.setLineId(json.getString("id"));
			activity.busLine.setLineName(json.getString("line"));
			activity.busLine.setPrice(json.getString("price"));
			activity.busLine.setSeasonPrice(json.getString("seasonPrice"));
			jsonArray = jsonObject.getJSONArray("stations");
			// index counts stops whose arrival is not "0". It is reset so that a reload does not
			// add to the previous count.
			activity.index = 0;
			for (int i = 0; i < jsonArray.length(); i++) {
				HashMap<String, String> item = new HashMap<String, String>();
				obj = (JSONObject) jsonArray.opt(i);
				// The stop that matches the activity's stationId gets the string "true" and every
				// other stop gets "false", so the adapter can draw the current-station sign.
				if (obj.getString("StationId").equals(activity.stationId)) {
					item.put("isCurrentId", "true");
				} else {
					item.put("isCurrentId", "false");
				}
				item.put("latitude", obj.getString("Latitude"));
				item.put("longitude", obj.getString("Longitude"));
				item.put("id", obj.getString("StationId"));
				item.put("index", obj.getString("StationIndex"));
				item.put("name", obj.getString("StationName"));
				item.put("arrival", obj.getString("arrival"));
				// Any arrival other than "0" counts as a bus on the road: arrivals 0, 1, 0, 2
				// leave index at 2 and loading true. Nothing in this method sets loading back to
				// false.
				if (!obj.getString("arrival").equals("0")) {
					activity.loading = true;
					activity.index++;
				}
				rows.add(item);
			}
			return rows;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Reached only after a JSONException; showBusLine treats null as a failed load.
		return null;
	}

	protected void showBusLine(List result) {
		super.onPostExecute(result);
		// A failed load keeps what is shown and gives the network error toast.
		if (result == null) {
			activity.loadingDialog.dismiss();
			Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT).show();
			StatService.onEventEnd(activity, "businfo_asynctask", "pass");
			return;
		}
		// The existing list object is cleared and refilled, and notifyDataSetChanged below then
		// redraws the stops from it.
		activity.lines.clear();
		activity.lines.addAll(result);

		// accumulated is emptied here and rebuilt only after the views and the dialog are updated.
		activity.accumulated = "";
		activity.lineNameView.setText(activity.busLine.getLineName());
		activity.startTimeView.setText(activity.busLine.getStartTime());
		activity.endTimeView.setText(activity.busLine.getEndTime());
		// 添加普卡
		if (activity.busLine.getPrice().equals("0")) {
			// A price of "0" shows the businfo_none text with an empty unit; any other value is
			// shown with the price unit.
			activity.priceView.setText(activity.getResources().getString(
					R.string.businfo_none));
			activity.priceTailView.setText("");
		} else {
			activity.priceView.setText(activity.busLine.getPrice());
			activity.priceTailView.setText(activity.getResources().getString(
					R.string.businfo_bus_priceunit));
		}
		// 添加市民卡
		if (activity.busLine.getSeasonPrice().equals("0")) {
			// The season price follows the same "0" rule as the plain price.
			activity.seasonPriceView.setText(activity.getResources().getString(
					R.string.businfo_none));
			activity.seasonPriceTailView.setText("");
		} else {
			activity.seasonPriceView.setText(activity.busLine.getSeasonPrice());
			activity.seasonPriceTailView.setText(activity.getResources()
					.getString(R.string.businfo_bus_priceunit));
		}

		activity.startStationView.setText(activity.busLine.getStartStation());
		activity.endStationView.setText(activity.busLine.getEndStation());
		activity.adapter.notifyDataSetChanged();
		// Dismiss loading
		activity.loadingDialog.dismiss();

		// Accumulate bus line information
		activity.accumulated = "公交" + activity.busLine.getLineName() + "从"
				+ activity.busLine.getStartStation() + "开往"
				+ activity.busLine.getEndStation() + "，首班："
				+ activity.busLine.getStartTime() + "，末班："
				+ activity.busLine.getEndTime() + "。";

		// The bus count is added to the share text only when at least one bus was counted, e.g.
		// index 3 adds a sentence with 3.
		if (activity.index != 0) {
			activity.appendShareText("当前共有" + activity.index + "辆公交车行驶在路上。");
		}

		// The success toast shows whenever loading is set, which loadBusLine does as soon as any
		// stop has a bus.
		if (activity.loading) {
			Toast.makeText(activity,
					R.string.asyn_succ, Toast.LENGTH_SHORT).show();
		}
		// Baidu access for analysis
		StatService.onEventEnd(activity, "businfo_asynctask", "pass");
	}

	/**
	 * The raw AsyncTask passes an Object, so the result is cast back to the List that loadBusLine
	 * returns.
	 */
	protected void onPostExecute(Object result) {
		showBusLine((List) result);
	}

	protected void onPreExecute() {
		super.onPreExecute();

		// Baidu access for analysis
		StatService.onEventStart(activity, "businfo_asynctask",
				"pass");
	}

	/**
	 * params arrives as the String[] given to execute, and every caller shown passes a String
	 * array, so the cast holds.
	 */
	protected Object doInBackground(Object[] params) {
		return loadBusLine((String[]) params);
	}

}
