/*
 * Fetches bike stations near HomeActivity's latitude and longitude on a background thread and
 * draws them on its map. doInBackground hands off to loadBikes, which parses the JSON array into
 * Bike objects in the activity's stationSet. onPostExecute passes that set to showBikes, which
 * builds a BikeOverlay from it. onPreExecute and showBikes start and end a StatService timed event
 * with the same name.
 */
package org.tormeza.ui;

import android.os.AsyncTask;

import com.baidu.mobstat.StatService;

import java.util.Set;

import org.tormeza.b.Bike;
import org.tormeza.util.HttpUtil;
import org.json.JSONArray;
import org.json.JSONObject;

class BikeLoadTask extends AsyncTask {

    final HomeActivity homeActivity;

    BikeLoadTask(HomeActivity _activity){
        homeActivity = _activity;
    }
    
    protected Set loadBikes(Void... params) {
        String url = "http://transit.example/api/bike/round?lat="+homeActivity.latitude+"&lon="+homeActivity.longitude;
        // Stays null if the request or any row fails, so showBikes draws nothing. Rows added
        // before the failure remain in stationSet.
        Set set = null;
        try{
            JSONArray json = HttpUtil.getJsonArray(url);
            for(int i=0; i<json.length(); i++) {
                JSONObject item = json.getJSONObject(i);
                // openTime holds the all-day flag, which BikeOverlay hands on as "isAllDay".
                Bike b = new Bike(item.getInt("id"), item.getString("name"), item.getString("address"),
                        item.getDouble("latitude"), item.getDouble("longitude"), item.getString("phone"),
                        item.getString("isAllDay"), item.getInt("total"), item.getString("service"),
                        item.getString("isOnDuty"), item.getString("area"), item.getInt("count"));
                // Adds to the activity's stationSet, which each nearby search starts anew, so only
                // stations from this answer are in the returned set.
                homeActivity.stationSet.add(b);
            }
            set = homeActivity.stationSet;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return set;
    }
    
    protected void showBikes(Set b) {
    	StatService.onEventEnd(homeActivity, "home_bike_asynctack", "pass");
        // A null or empty set draws no overlay. Only this branch reaches BikeOverlay.addBikes,
        // which is where the activity's loading dialog is dismissed.
        if(homeActivity.mapView!=null && b!=null && b.size()!=0){
            BikeOverlay bikeOverlay = new BikeOverlay(homeActivity, homeActivity, homeActivity.mapView);
            bikeOverlay.addBikes(b);
            // The overlay is added before refresh so the redraw includes the new markers.
            homeActivity.mapView.getOverlays().add(bikeOverlay);
            homeActivity.mapView.refresh();
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadBikes((Void[])params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showBikes((Set)result);
    }
    
  //此方法在主线程执行，任务执行前的准备工作
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        StatService.onEventStart(homeActivity, "home_bike_asynctack", "pass");
    }

}
