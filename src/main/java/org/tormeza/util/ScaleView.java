package org.tormeza.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.mapapi.map.MapView;

/**
 * 地图比例尺: a bar and the distance it stands for at the map's zoom level.
 */
public class ScaleView extends View
{
    /** Longest bar, in pixels; the drawn bar is shortened to a round distance. */
    private static final int MAX_BAR = 100;

    private MapView mapView;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float barLength;
    String text = "";

    public ScaleView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        paint.setStrokeWidth(3);
        paint.setTextSize(24);
    }

    /**
     * 将ScaleView与MapView关联起来
     */
    public void setMapView(MapView mapView)
    {
        this.mapView = mapView;
    }

    /**
     * Metres per pixel follow the map's rule 156543 * cos(latitude) / 2^zoom; the bar shows the
     * largest 1-2-5 step that fits in MAX_BAR pixels.
     */
    public void updateScale(int zoomLevel)
    {
        double lat = mapView.getMapCenter().getLatitudeE6() / 1e6;
        double metresPerPixel = 156543.03 * Math.cos(Math.toRadians(lat)) / Math.pow(2, zoomLevel);
        double maxMetres = metresPerPixel * MAX_BAR;
        double step = Math.pow(10, Math.floor(Math.log10(maxMetres)));
        int metres;
        if (maxMetres >= 5 * step)
            metres = (int) (5 * step);
        else if (maxMetres >= 2 * step)
            metres = (int) (2 * step);
        else
            metres = (int) step;
        barLength = (float) (metres / metresPerPixel);
        text = metres >= 1000 ? (metres / 1000) + "公里" : metres + "米";
        setContentDescription(text);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        float y = getHeight() - 4;
        canvas.drawLine(2, y, 2 + barLength, y, paint);
        canvas.drawText(text, 4, y - 8, paint);
    }
}
