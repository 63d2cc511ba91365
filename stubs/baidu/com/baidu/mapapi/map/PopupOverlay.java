// Stand-in for the Baidu map SDK's PopupOverlay: registers with its MapView, draws the shown bitmap above its point by yOffset until hidePop, and a tap on it reaches the PopupClickListener. Not Baidu's code.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class PopupOverlay extends Overlay {
    final PopupClickListener listener;
    private final MapView mapView;
    Bitmap bitmap;
    GeoPoint point;
    int yOffset;
    boolean showing;

    public PopupOverlay(MapView mapView, PopupClickListener listener) {
        this.listener = listener;
        this.mapView = mapView;
        mapView.popups.add(this);
    }

    public void showPopup(Bitmap bitmap, GeoPoint point, int yOffset) {
        this.bitmap = bitmap;
        this.point = point;
        this.yOffset = yOffset;
        showing = true;
        mapView.invalidate();
    }

    public void hidePop() {
        showing = false;
        mapView.invalidate();
    }

    private RectF bounds() {
        PointF p = mapView.toPixel(point);
        float w = bitmap.getWidth() / 2f, bottom = p.y - yOffset;
        return new RectF(p.x - w, bottom - bitmap.getHeight(), p.x + w, bottom);
    }

    @Override
    void draw(Canvas canvas, MapView mapView) {
        if (showing) canvas.drawBitmap(bitmap, null, bounds(), null);
    }

    /** A tap at pixel x, y: true when it hit the shown popup, which then tells its listener. */
    boolean tap(float x, float y) {
        if (!showing || !bounds().contains(x, y)) return false;
        if (listener != null) listener.onClickedPopup(0);
        return true;
    }
}
