/*
 * Places bike-station markers on the map: each addMarker call turns a latitude and longitude in
 * degrees into a GeoPoint in microdegrees and adds an item titled with the route activity's
 * startName and drawn with the bike_map image.
 */
package org.tormeza.ui;

import android.app.Activity;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import org.tormeza.R;

class BikeStationOverlay extends ItemizedOverlay {

	Activity context;

	final BikeRouteActivity activity;

	public BikeStationOverlay(BikeRouteActivity activity, Activity context,
			MapView mapView) {
		// 调用父类构造函数
		super(null, mapView);
		this.activity = activity;
		this.context = context;
	}

	public void addMarker(Double lat, Double lon) {
		// Degrees are multiplied by 1E6 and truncated to int, e.g. 30.25 becomes 30250000.
		GeoPoint p = new GeoPoint((int) (lat * 1E6),
				(int) (lon * 1E6));
		OverlayItem oi = new OverlayItem(p, null, activity.startName);
		// Each item sets its own marker because the overlay is built with a null default drawable.
		oi.setMarker(context.getResources().getDrawable(
				R.drawable.bike_map));
		this.addItem(oi);
	}

	@Override
	protected Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	@Override
	public boolean onTap(int index) {
		// Returning true reports every item tap as handled, with no other action.
		return true;
	}

	@Override
	public boolean onTap(GeoPoint pt, MapView mapView) {
		return super.onTap(pt, mapView);
	}
}
