// Stand-in for the Baidu map SDK's Overlay base class (plain: draws nothing; each kind draws itself). Not Baidu's code.
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class Overlay {
    /** A tap at p, with the hit tolerance in micro-degrees; true when this overlay consumed it. */
    boolean tap(GeoPoint p, double tolLatE6, double tolLonE6, MapView mapView) {
        return false;
    }

    /** Draws this overlay at the pixels that mapView.toPixel gives its points. */
    void draw(Canvas canvas, MapView mapView) {
    }

    /** Draws the marker at its own size, centred on the pixel of p. */
    static void drawMarker(Canvas canvas, MapView mapView, Drawable marker, GeoPoint p) {
        PointF px = mapView.toPixel(p);
        int w = marker.getIntrinsicWidth() / 2, h = marker.getIntrinsicHeight() / 2;
        marker.setBounds((int) px.x - w, (int) px.y - h, (int) px.x + w, (int) px.y + h);
        marker.draw(canvas);
    }
}
