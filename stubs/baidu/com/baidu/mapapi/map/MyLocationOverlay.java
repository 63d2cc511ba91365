// Stand-in for the Baidu map SDK's MyLocationOverlay: keeps the position and its marker, and draws the marker centred on the position. Not Baidu's code.
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MyLocationOverlay extends Overlay {
    LocationData data;
    Drawable marker;

    public MyLocationOverlay(MapView mapView) {
    }

    public void setData(LocationData data) { this.data = data; }

    public void setMarker(Drawable marker) { this.marker = marker; }

    @Override
    void draw(Canvas canvas, MapView mapView) {
        if (data != null && marker != null)
            drawMarker(canvas, mapView, marker, new GeoPoint((int) (data.latitude * 1e6), (int) (data.longitude * 1e6)));
    }
}
