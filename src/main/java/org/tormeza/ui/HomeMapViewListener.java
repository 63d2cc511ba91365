/*
 * Reacts to map events on the home screen: after the map finishes an animation or a move it calls
 * activity.updateZoom, and it ignores POI clicks, snapshots and load completion.
 */
package org.tormeza.ui;

import android.graphics.Bitmap;

import com.baidu.mapapi.map.MKMapViewListener;
import com.baidu.mapapi.map.MapPoi;

class HomeMapViewListener implements MKMapViewListener {
    final HomeActivity activity;

    HomeMapViewListener(HomeActivity homeactivity) {
        super();
        activity = homeactivity;
    }

    public void onClickMapPoi(MapPoi mappoi) {
    }

    public void onGetCurrentMap(Bitmap bitmap) {
    }

    public void onMapAnimationFinish() {
        activity.updateZoom();
    }

    public void onMapLoadFinish() {
    }

    public void onMapMoveFinish() {
        activity.updateZoom();
    }
}
