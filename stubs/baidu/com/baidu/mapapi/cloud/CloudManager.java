// Stand-in for the Baidu LBS cloud SDK's CloudManager: nearby search over the geotables' stops in /transit.json. Not Baidu's code.
package com.baidu.mapapi.cloud;

import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CloudManager {
    private static final CloudManager INSTANCE = new CloudManager();
    private JSONObject data;
    private CloudListener listener;

    public static CloudManager getInstance() {
        return INSTANCE;
    }

    public void init(CloudListener listener) {
        this.listener = listener;
    }

    private synchronized JSONObject data() {
        if (data == null) {
            try (InputStream in = CloudManager.class.getResourceAsStream("/transit.json")) {
                data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            } catch (Exception e) {
                throw new IllegalStateException("cannot read /transit.json", e);
            }
        }
        return data;
    }

    private static double metres(double lat1, double lon1, double lat2, double lon2) {
        double h = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /**
     * This stub reads the local /transit.json and always returns true and posts error 0, whereas
     * the real SDK's nearby search queries Baidu's cloud service and can report failures. Results
     * are the stops listed under the geotable id that lie within the radius, nearest first, capped
     * at pageSize.
     */
    public boolean nearbySearch(NearbySearchInfo info) {
        String[] lonLat = info.location.split(",");
        double lon = Double.parseDouble(lonLat[0].trim()), lat = Double.parseDouble(lonLat[1].trim());
        JSONArray table = data().optJSONObject("geotables").optJSONArray(String.valueOf(info.geoTableId));
        Set<String> ids = new HashSet<>();
        for (int i = 0; table != null && i < table.length(); i++) ids.add(table.optString(i));
        List<CloudPoiInfo> found = new ArrayList<>();
        try {
            JSONArray stops = data().getJSONArray("stops");
            for (int i = 0; i < stops.length(); i++) {
                JSONObject s = stops.getJSONObject(i);
                CloudPoiInfo poi = new CloudPoiInfo();
                poi.latitude = s.getDouble("latitude");
                poi.longitude = s.getDouble("longitude");
                if (!ids.contains(s.optString("id")) || metres(lat, lon, poi.latitude, poi.longitude) > info.radius) continue;
                poi.title = s.optString("name");
                poi.address = s.optString("address");
                poi.extras = new HashMap<>();
                poi.extras.put("bid", s.optString("id"));
                found.add(poi);
            }
        } catch (JSONException e) {
            throw new IllegalStateException("bad stops in /transit.json", e);
        }
        found.sort(Comparator.comparingDouble(p -> metres(lat, lon, p.latitude, p.longitude)));
        CloudSearchResult result = new CloudSearchResult();
        result.poiList = new ArrayList<>(found.subList(0, Math.min(found.size(), info.pageSize)));
        new Handler(Looper.getMainLooper()).post(() -> listener.onGetSearchResult(result, 0));
        return true;
    }
}
