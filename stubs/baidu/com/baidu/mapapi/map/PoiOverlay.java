// Stand-in for the Baidu map SDK's PoiOverlay: keeps the POIs it shows. Not Baidu's code.
package com.baidu.mapapi.map;

import android.app.Activity;

import com.baidu.mapapi.search.MKPoiInfo;

import java.util.ArrayList;

public class PoiOverlay extends Overlay {
    private ArrayList<MKPoiInfo> data = new ArrayList<>();

    public PoiOverlay(Activity activity, MapView mapView) {
    }

    public void setData(ArrayList<MKPoiInfo> data) { this.data = data; }

    public ArrayList<MKPoiInfo> getData() { return data; }
}
