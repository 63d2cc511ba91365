// Stand-in for the Baidu map SDK's MKPoiResult: the places a POI search found. Not Baidu's code.
package com.baidu.mapapi.search;

import java.util.ArrayList;

public class MKPoiResult {
    final ArrayList<MKPoiInfo> pois = new ArrayList<>();

    public MKPoiInfo getPoi(int i) { return pois.get(i); }

    public int getCurrentNumPois() { return pois.size(); }

    public ArrayList<MKPoiInfo> getAllPoi() { return pois; }
}
