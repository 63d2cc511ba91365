/*
 * Handles location fixes for HomeActivity. A fix is used only while locating is true, and the flag
 * is cleared afterwards, so each locate request acts on one fix and ignores later ones.
 */
package org.tormeza.ui;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import org.tormeza.R;

class HomeLocationListener implements BDLocationListener {
	
	final HomeActivity homeActivity;
	
	HomeLocationListener(HomeActivity a) {
		homeActivity=a;
	}
	
	@Override
    public void onReceiveLocation(BDLocation location) {
        if (location == null)
            return;
        if(homeActivity.locating) {
            // Clearing every overlay drops the markers from the previous search before the
            // location marker is added back.
            homeActivity.mapView.getOverlays().clear();
            homeActivity.locationData.latitude = location.getLatitude();
            homeActivity.locationData.longitude = location.getLongitude();
            homeActivity.locationOverlay.setData(homeActivity.locationData);
            homeActivity.locationOverlay.setMarker(homeActivity.getResources().getDrawable(R.drawable.location));
            homeActivity.mapView.getOverlays().add(homeActivity.locationOverlay);
            homeActivity.mapView.refresh();
            
            // Copies the fix into the fields BikeLoadTask builds its request from, then centres
            // the map using microdegrees.
            homeActivity.latitude = homeActivity.locationData.latitude;
            homeActivity.longitude = homeActivity.locationData.longitude;
            homeActivity.mapView.getController().animateTo(new GeoPoint((int)(homeActivity.latitude.doubleValue()*1E6),(int)(homeActivity.longitude.doubleValue()*1E6)));
            homeActivity.loadStations(homeActivity.latitude,homeActivity.longitude);
            
            homeActivity.locating = false;
        }
    }

    @Override
    public void onReceivePoi(BDLocation poiLocation) {
    }
}
