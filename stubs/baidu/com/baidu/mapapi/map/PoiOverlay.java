// Stand-in for the Baidu map SDK's PoiOverlay: keeps the POIs it shows and draws a plain dot at each. Not Baidu's code.
package com.baidu.mapapi.map;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import com.baidu.mapapi.search.MKPoiInfo;

import java.util.ArrayList;

public class PoiOverlay extends Overlay {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ArrayList<MKPoiInfo> data = new ArrayList<>();

    public PoiOverlay(Activity activity, MapView mapView) {
        paint.setColor(0xFFD32F2F);
    }

    public void setData(ArrayList<MKPoiInfo> data) { this.data = data; }

    public ArrayList<MKPoiInfo> getData() { return data; }

    @Override
    void draw(Canvas canvas, MapView mapView) {
        float r = 8 * mapView.getResources().getDisplayMetrics().density;
        for (MKPoiInfo poi : data) {
            PointF p = mapView.toPixel(poi.pt);
            canvas.drawCircle(p.x, p.y, r, paint);
        }
    }
}
