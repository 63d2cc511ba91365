// Stand-in for the Baidu map SDK's ItemizedOverlay: keeps items and draws each marker centred on its point; a tap on item i reaches onTap(i). Not Baidu's code.
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

/**
 * Draws each item's marker centred on its point. The mapView constructor argument is ignored. A
 * tap goes to the nearest item whose offset lies inside MapView's tolerance box, otherwise to
 * onTap(GeoPoint, MapView).
 */
public class ItemizedOverlay<T extends OverlayItem> extends Overlay {
    private final ArrayList<OverlayItem> items = new ArrayList<>();
    private final Drawable defaultMarker;

    public ItemizedOverlay(Drawable defaultMarker, MapView mapView) {
        this.defaultMarker = defaultMarker;
    }

    public void addItem(OverlayItem item) {
        if (item.getMarker() == null) item.setMarker(defaultMarker);
        items.add(item);
    }

    public OverlayItem getItem(int i) { return items.get(i); }

    public int size() { return items.size(); }

    public ArrayList<OverlayItem> getAllItem() { return items; }

    public boolean onTap(int i) { return true; }

    public boolean onTap(GeoPoint p, MapView mapView) { return false; }

    @Override
    void draw(Canvas canvas, MapView mapView) {
        for (OverlayItem item : items)
            if (item.getMarker() != null) drawMarker(canvas, mapView, item.getMarker(), item.getPoint());
    }

    @Override
    boolean tap(GeoPoint p, double tolLatE6, double tolLonE6, MapView mapView) {
        int hit = -1;
        double best = Double.MAX_VALUE;
        for (int i = 0; i < items.size(); i++) {
            double dy = Math.abs(items.get(i).getPoint().getLatitudeE6() - p.getLatitudeE6()) / tolLatE6;
            double dx = Math.abs(items.get(i).getPoint().getLongitudeE6() - p.getLongitudeE6()) / tolLonE6;
            if (dy <= 1 && dx <= 1 && dx * dx + dy * dy < best) {
                best = dx * dx + dy * dy;
                hit = i;
            }
        }
        return hit >= 0 ? onTap(hit) : onTap(p, mapView);
    }
}
