/*
 * Handles touches on the bike route map: a single tap on the base map hides the popup overlay if
 * there is one, and double and long taps do nothing.
 */
package org.tormeza.ui;

import com.baidu.mapapi.map.MKMapTouchListener;
import com.baidu.platform.comapi.basestruct.GeoPoint;

class MapTouchListener implements MKMapTouchListener {
	final BikeRouteActivity activity;

	MapTouchListener(BikeRouteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMapClick(GeoPoint point) {
		// 在此处理底图click事件
		if (activity.popupOverlay != null) {
			// popupOverlay may be null, and then the tap has no effect.
			activity.popupOverlay.hidePop();
		}
	}

	@Override
	public void onMapDoubleClick(GeoPoint point) {
	}

	@Override
	public void onMapLongClick(GeoPoint point) {
	}
}
