// Stand-in for the Baidu map SDK's OverlayItem: a point with title, snippet and marker. Not Baidu's code.
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class OverlayItem {
    private final GeoPoint point;
    private final String title, snippet;
    private Drawable marker;

    public OverlayItem(GeoPoint point, String title, String snippet) {
        this.point = point;
        this.title = title;
        this.snippet = snippet;
    }

    public void setMarker(Drawable marker) { this.marker = marker; }

    public Drawable getMarker() { return marker; }

    public GeoPoint getPoint() { return point; }

    public String getTitle() { return title; }

    public String getSnippet() { return snippet; }
}
