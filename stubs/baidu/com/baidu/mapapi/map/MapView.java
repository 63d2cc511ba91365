// Stand-in for the Baidu map SDK's MapView: plain, draws no tiles; keeps overlays, centre and zoom, and draws each overlay at the pixel that its tap projection gives the point, markers below the rest and popups on top; a tap on a shown popup reaches its listener first. Not Baidu's code.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.BMapManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws no map tiles, only a plain background colour. Overlays are placed by a flat projection
 * around the centre, scaled by the cosine of the centre latitude, where the real MapView renders
 * Baidu's tiled map. onPause and onResume do nothing, and destroy only clears the overlay list.
 * Taps hit within 24 dp. Double-tap zooms only after setDoubleClickZooming(true). Zoom and centre
 * survive only through onSaveInstanceState and onRestoreInstanceState.
 */
public class MapView extends View {
    private final MapController controller = new MapController(this);
    private final List<Overlay> overlays = new ArrayList<>();
    final List<PopupOverlay> popups = new ArrayList<>();
    private final GestureDetector gestures;
    MKMapViewListener viewListener;
    private MKMapTouchListener touchListener;
    private boolean doubleClickZooming;
    boolean clickEnabled = true;
    float zoom = 12;
    GeoPoint center = new GeoPoint(0, 0);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFEEEBE4);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                for (PopupOverlay pop : popups)
                    if (pop.tap(e.getX(), e.getY())) return true;
                GeoPoint p = toGeo(e.getX(), e.getY());
                double tol = 24 * getResources().getDisplayMetrics().density * degreesPerPixel() * 1e6;
                for (int i = overlays.size() - 1; i >= 0; i--)
                    if (overlays.get(i).tap(p, tol * Math.cos(Math.toRadians(center.getLatitudeE6() / 1e6)), tol, MapView.this))
                        return true;
                if (touchListener != null) touchListener.onMapClick(p);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (doubleClickZooming) controller.zoomIn();
                if (touchListener != null) touchListener.onMapDoubleClick(toGeo(e.getX(), e.getY()));
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                center = toGeo(getWidth() / 2f + dx, getHeight() / 2f + dy);
                invalidate();
                if (viewListener != null) viewListener.onMapMoveFinish();
                return true;
            }
        });
    }

    /** Longitude degrees per pixel for 256-pixel tiles at the current zoom. */
    private double degreesPerPixel() {
        return 360 / (256 * Math.pow(2, zoom));
    }

    private GeoPoint toGeo(float x, float y) {
        double d = degreesPerPixel() * 1e6;
        double lat = center.getLatitudeE6() - (y - getHeight() / 2f) * d * Math.cos(Math.toRadians(center.getLatitudeE6() / 1e6));
        return new GeoPoint((int) lat, (int) (center.getLongitudeE6() + (x - getWidth() / 2f) * d));
    }

    /** The pixel of p: the inverse of toGeo, so that what is drawn is what a tap hits. */
    PointF toPixel(GeoPoint p) {
        double d = degreesPerPixel() * 1e6;
        double x = getWidth() / 2f + (p.getLongitudeE6() - center.getLongitudeE6()) / d;
        double y = getHeight() / 2f - (p.getLatitudeE6() - center.getLatitudeE6()) / (d * Math.cos(Math.toRadians(center.getLatitudeE6() / 1e6)));
        return new PointF((float) x, (float) y);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Markers first, so that the location, the searched places and the route stay visible.
        for (Overlay o : overlays) if (o instanceof ItemizedOverlay) o.draw(canvas, this);
        for (Overlay o : overlays) if (!(o instanceof ItemizedOverlay)) o.draw(canvas, this);
        for (PopupOverlay pop : popups) pop.draw(canvas, this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!clickEnabled) return false;
        gestures.onTouchEvent(event);
        return true;
    }

    public MapController getController() { return controller; }

    public List<Overlay> getOverlays() { return overlays; }

    public void refresh() { invalidate(); }

    public float getZoomLevel() { return zoom; }

    public int getMaxZoomLevel() { return 19; }

    public int getMinZoomLevel() { return 3; }

    public GeoPoint getMapCenter() { return center; }

    public void setDoubleClickZooming(boolean enabled) { doubleClickZooming = enabled; }

    public void regMapViewListener(BMapManager manager, MKMapViewListener listener) { viewListener = listener; }

    public void regMapTouchListner(MKMapTouchListener listener) { touchListener = listener; }

    public void onPause() {
    }

    public void onResume() {
    }

    public void destroy() {
        overlays.clear();
    }

    public void onSaveInstanceState(Bundle out) {
        out.putFloat("map_zoom", zoom);
        out.putIntArray("map_center", new int[] {center.getLatitudeE6(), center.getLongitudeE6()});
    }

    public void onRestoreInstanceState(Bundle in) {
        int[] c = in.getIntArray("map_center");
        if (c != null) {
            zoom = in.getFloat("map_zoom", zoom);
            center = new GeoPoint(c[0], c[1]);
        }
    }
}
