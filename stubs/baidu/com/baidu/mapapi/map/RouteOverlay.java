// Stand-in for the Baidu map SDK's RouteOverlay: keeps a route and its latitude/longitude spans, and draws it as a line through its steps' points. Not Baidu's code.
package com.baidu.mapapi.map;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import com.baidu.mapapi.search.MKRoute;
import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Draws only a straight blue line through each step's point, and its spans come from those points
 * alone. The real RouteOverlay draws the route's full path.
 */
public class RouteOverlay extends Overlay {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private MKRoute route;

    public RouteOverlay(Activity activity, MapView mapView) {
        paint.setColor(0xFF1E88E5);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5 * mapView.getResources().getDisplayMetrics().density);
    }

    public void setData(MKRoute route) { this.route = route; }

    @Override
    void draw(Canvas canvas, MapView mapView) {
        Path line = new Path();
        for (int i = 0; route != null && i < route.getNumSteps(); i++) {
            PointF p = mapView.toPixel(route.getStep(i).getPoint());
            if (i == 0) line.moveTo(p.x, p.y);
            else line.lineTo(p.x, p.y);
        }
        canvas.drawPath(line, paint);
    }

    public int getLatSpanE6() { return span(true); }

    public int getLonSpanE6() { return span(false); }

    private int span(boolean lat) {
        int min = Integer.MAX_VALUE, max = Integer.MIN_VALUE;
        for (int i = 0; route != null && i < route.getNumSteps(); i++) {
            GeoPoint p = route.getStep(i).getPoint();
            int v = lat ? p.getLatitudeE6() : p.getLongitudeE6();
            min = Math.min(min, v);
            max = Math.max(max, v);
        }
        return max < min ? 0 : max - min;
    }
}
