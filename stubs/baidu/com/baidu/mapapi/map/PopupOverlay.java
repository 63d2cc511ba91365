// Stand-in for the Baidu map SDK's PopupOverlay: remembers the shown bitmap and point until hidePop. Not Baidu's code.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class PopupOverlay extends Overlay {
    final PopupClickListener listener;
    Bitmap bitmap;
    GeoPoint point;
    boolean showing;

    public PopupOverlay(MapView mapView, PopupClickListener listener) {
        this.listener = listener;
    }

    public void showPopup(Bitmap bitmap, GeoPoint point, int yOffset) {
        this.bitmap = bitmap;
        this.point = point;
        showing = true;
    }

    public void hidePop() { showing = false; }
}
