// Stand-in for the Baidu map SDK's MKSearch: answers from the place table (stops and bike stations) in /transit.json. Not Baidu's code.
package com.baidu.mapapi.search;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.BMapManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Answers come from the stops and bike stations in /transit.json, not from Baidu's online search
 * service. Places are matched when their name contains the key, and the city arguments are
 * ignored. The walking route is always one plan of three steps: the start, a midpoint step giving
 * the compass direction and the great-circle distance on a 6371 km sphere, and the end. It is not
 * a path along streets. Results are posted to the main looper. An unreadable /transit.json throws
 * IllegalStateException on the first search.
 */
public class MKSearch {
    private static final String[] COMPASS = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};
    private static List<JSONObject> places;
    private final Handler main = new Handler(Looper.getMainLooper());
    private MKSearchListener listener;

    public boolean init(BMapManager manager, MKSearchListener listener) {
        this.listener = listener;
        return true;
    }

    private static synchronized List<JSONObject> places() {
        if (places == null) {
            try (InputStream in = MKSearch.class.getResourceAsStream("/transit.json")) {
                JSONObject data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                List<JSONObject> list = new ArrayList<>();
                for (String table : new String[] {"stops", "bikes"}) {
                    JSONArray a = data.getJSONArray(table);
                    for (int i = 0; i < a.length(); i++) list.add(a.getJSONObject(i));
                }
                places = list;
            } catch (Exception e) {
                throw new IllegalStateException("cannot read /transit.json", e);
            }
        }
        return places;
    }

    private static GeoPoint point(JSONObject place) {
        return new GeoPoint((int) (place.optDouble("latitude") * 1E6), (int) (place.optDouble("longitude") * 1E6));
    }

    public int suggestionSearch(String key, String city) {
        MKSuggestionResult result = new MKSuggestionResult();
        Set<String> seen = new HashSet<>();
        for (JSONObject p : places()) {
            String name = p.optString("name");
            if (name.contains(key) && seen.add(name)) {
                MKSuggestionInfo info = new MKSuggestionInfo();
                info.key = name;
                info.city = city;
                result.suggestions.add(info);
            }
        }
        main.post(() -> listener.onGetSuggestionResult(result, 0));
        return 0;
    }

    public int poiSearchInCity(String city, String key) {
        MKPoiResult result = new MKPoiResult();
        for (JSONObject p : places()) {
            if (p.optString("name").contains(key)) {
                MKPoiInfo info = new MKPoiInfo();
                info.pt = point(p);
                info.name = p.optString("name");
                info.address = p.optString("address", null);
                result.pois.add(info);
            }
        }
        boolean none = result.pois.isEmpty();
        main.post(() -> listener.onGetPoiResult(none ? null : result, 0, none ? 100 : 0));
        return 0;
    }

    /** The node with its point: its own, else that of the place named exactly so, else of the first name containing it. */
    private static MKPlanNode resolve(MKPlanNode node) {
        MKPlanNode r = new MKPlanNode();
        r.name = node.name;
        r.pt = node.pt;
        for (int pass = 0; r.pt == null && node.name != null && pass < 2; pass++) {
            for (JSONObject p : places()) {
                String name = p.optString("name");
                if (pass == 0 ? name.equals(node.name) : name.contains(node.name)) {
                    r.name = name;
                    r.pt = point(p);
                    break;
                }
            }
        }
        return r.pt == null ? null : r;
    }

    public int walkingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
        MKPlanNode from = resolve(start), to = resolve(end);
        if (from == null || to == null) {
            main.post(() -> listener.onGetWalkingRouteResult(null, 4));
            return 0;
        }
        double lat1 = from.pt.getLatitudeE6() / 1E6, lon1 = from.pt.getLongitudeE6() / 1E6;
        double lat2 = to.pt.getLatitudeE6() / 1E6, lon2 = to.pt.getLongitudeE6() / 1E6;
        double h = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
        long metres = Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
        double bearing = Math.toDegrees(Math.atan2((lon2 - lon1) * Math.cos(Math.toRadians((lat1 + lat2) / 2)), lat2 - lat1));
        String direction = COMPASS[(int) Math.round((bearing + 360) % 360 / 45) % 8];
        GeoPoint middle = new GeoPoint((from.pt.getLatitudeE6() + to.pt.getLatitudeE6()) / 2,
                (from.pt.getLongitudeE6() + to.pt.getLongitudeE6()) / 2);
        MKRoute route = new MKRoute();
        route.steps.add(new MKStep(from.pt, "从" + from.name + "出发"));
        route.steps.add(new MKStep(middle, "向" + direction + "方向步行约" + metres + "米"));
        route.steps.add(new MKStep(to.pt, "到达" + to.name));
        MKRoutePlan plan = new MKRoutePlan();
        plan.routes.add(route);
        MKWalkingRouteResult result = new MKWalkingRouteResult();
        result.plans.add(plan);
        result.start = from;
        result.end = to;
        main.post(() -> listener.onGetWalkingRouteResult(result, 0));
        return 0;
    }
}
