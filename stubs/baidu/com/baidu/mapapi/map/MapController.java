// Stand-in for the Baidu map SDK's MapController: moves and zooms the plain MapView, then reports onMapAnimationFinish. Not Baidu's code.
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {
    private final MapView map;

    MapController(MapView map) {
        this.map = map;
    }

    private void changed() {
        map.invalidate();
        if (map.viewListener != null) map.viewListener.onMapAnimationFinish();
    }

    public void setZoom(float zoom) {
        map.zoom = Math.max(map.getMinZoomLevel(), Math.min(map.getMaxZoomLevel(), zoom));
        changed();
    }

    public void setCenter(GeoPoint p) {
        map.center = p;
        changed();
    }

    public void animateTo(GeoPoint p) {
        setCenter(p);
    }

    public boolean zoomIn() {
        float old = map.zoom;
        setZoom(old + 1);
        return map.zoom != old;
    }

    public boolean zoomOut() {
        float old = map.zoom;
        setZoom(old - 1);
        return map.zoom != old;
    }

    /** The deepest zoom whose 256-pixel tile still spans the larger of the two spans. */
    public void zoomToSpan(int latSpanE6, int lonSpanE6) {
        double span = Math.max(1, Math.max(latSpanE6, lonSpanE6));
        setZoom((float) Math.floor(Math.log(360e6 / span) / Math.log(2)));
    }

    public void enableClick(boolean enabled) {
        map.clickEnabled = enabled;
    }
}
