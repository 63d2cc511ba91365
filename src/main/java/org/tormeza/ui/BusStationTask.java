/*
 * Fetches the buses at one station from a JSON endpoint and turns them into rows for
 * BusListAdapter. fetchBuses builds one HashMap per bus, marks whether its line is saved in
 * dbHelper, counts the buses and builds the activity's share text. onPreExecute starts a
 * StatService timing event, which showResult ends only when at least one row came back.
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
import org.json.JSONObject;

/**
 * Loads the buses for the current station off the UI thread into a new list; showResult puts them
 * into activity.stations on the main thread, then refreshes activity.adapter.
 */
class BusStationTask extends AsyncTask {
    /**
     * Reset in onPreExecute and rewritten for each bus in fetchBuses; it only holds the saved
     * state of the current row.
     */
    private Boolean collected;
    final BuslistActivity activity;

    BusStationTask(BuslistActivity buslistactivity) {
        super();
        this.activity = buslistactivity;
    }

    /**
     * params[0] is the station id put into the query string. Returns the rows, an empty list when
     * the bus array is empty, or null when the request or parsing throws.
     */
    protected List fetchBuses(String... params) {

        List list;
        List rows = new ArrayList();

        String url = "http://transit.example/api/bus/station?id=" + params[0];
        try {
            JSONArray data = HttpUtil.getJson(url).getJSONArray("bus");

            // shareText and busCount are reset before the loop and then built up bus by bus on the
            // background thread.
            activity.shareText = "";

            activity.busCount = 0;
            for (int i = 0; i < data.length(); i++) {
                HashMap map = new HashMap();
                JSONObject json = (JSONObject) data.opt(i);
                // Every row carries the activity's current station id and name; BusCollectListener
                // later uses the id with lineId as the database key.
                map.put("id", activity.stationId);
                map.put("name", activity.stationName);
                map.put("lineId", json.getString("lineId"));
                map.put("endStationId", json.getString("endStationId"));
                map.put("direct", json.getString("direct"));
                map.put("line", json.getString("line"));
                map.put("endStation", json.getString("endStation"));
                map.put("time", json.getString("time"));
                map.put("arrival", json.getString("arrival"));

                // Buses with arrival "0" are left out of the share text. Minutes are rounded as in
                // the adapter: 650 gives 2, 500 gives 2.
                if (!json.getString("arrival").equals("0")) {
                    activity.appendArrivalInfo(json.getString("line") + "[" + json.getString("arrival")
                            + "\u7C73/" + (int) Math.rint(Integer.parseInt(json.getString("arrival")) / 300.0) + "\u5206\u949F]\uFF1B");
                }

                // isCollected is stored as the string "true" or "false", which the adapter reads
                // to pick the star image.
                collected = activity.dbHelper.hasStation(activity.stationId, json.getString("lineId"));
                if (collected) {
                    map.put("isCollected", "true");
                } else {
                    map.put("isCollected", "false");
                }

                activity.busCount++;
                rows.add(map);
            }
            list = rows;
        } catch (Exception e) {
            // On failure the loading dialog is dismissed here, from the background thread, and
            // again later in showResult.
            activity.loadingDialog.dismiss();
            e.printStackTrace();
            list = null;
        }
        return list;
    }

    protected void showResult(List list) {
        super.onPostExecute(list);
        // Cleared on every result, so a failed fetch leaves no rows from the previous station.
        activity.stations.clear();
        if (list != null) {
            activity.stations.addAll(list);
        }
        activity.adapter.notifyDataSetChanged();
        activity.loadingDialog.dismiss();
        // An empty list and a failed fetch both give the no-bus toast, and neither ends the timing
        // event started in onPreExecute.
        if (list != null && list.size() > 0) {
            Toast.makeText(activity, R.string.asyn_succ, Toast.LENGTH_SHORT).show();
            StatService.onEventEnd(activity, "buslist_asynctask", "pass");
        } else {
            Toast.makeText(activity, R.string.station_no_bus, Toast.LENGTH_SHORT).show();
        }
    }

    protected Object doInBackground(Object[] params) {
        // params[0] must be the station id.
        return fetchBuses((String[]) params);
    }

    protected void onPostExecute(Object result) {
        showResult((List) result);
    }

    protected void onPreExecute() {
        super.onPreExecute();
        collected = false;
        StatService.onEventStart(activity, "buslist_asynctask", "pass");
    }
}
