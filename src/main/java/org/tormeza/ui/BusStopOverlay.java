/*
 * Draws bus stops from cloud POI results as markers and opens BuslistActivity for the tapped stop.
 * Items are added in busStops order, so the index onTap receives picks the matching CloudPoiInfo.
 */
package org.tormeza.ui;

import android.app.Activity;
import android.content.Intent;

import com.baidu.mapapi.cloud.CloudPoiInfo;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mobstat.StatService;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.List;

import org.tormeza.R;

class BusStopOverlay extends ItemizedOverlay {
    
    List busStops;
    Activity mapActivity;
    final HomeActivity homeActivity;
    
    public BusStopOverlay(HomeActivity a, Activity mapActivity, MapView mapView) {
        super(null,mapView);
        homeActivity = a;
        this.mapActivity = mapActivity;
    }
    
    public void addBusStops(List stops) {
        // A null argument keeps the list from an earlier call, and the loop below then runs over
        // that list.
        if(stops!=null) {
            this.busStops = stops;
        }
        for(CloudPoiInfo station : (List<CloudPoiInfo>)busStops) {
            // Degrees are scaled to microdegrees, e.g. 120.1 becomes 120100000.
            GeoPoint gp = new GeoPoint((int)(station.latitude*1E6), (int)(station.longitude*1E6));
            OverlayItem oi = new OverlayItem(gp, station.title, station.address);
            oi.setMarker(mapActivity.getResources().getDrawable(R.drawable.bus_map));
            addItem(oi);
        }
    }
    
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public boolean onTap(int i) {
        CloudPoiInfo p = (CloudPoiInfo)busStops.get(i);
        Intent intent = new Intent();
        intent.putExtra("name", p.title);
        // The stop's id comes from its extras entry "bid". A missing entry makes get return null,
        // and toString then throws NullPointerException.
        intent.putExtra("id", p.extras.get("bid").toString());
        intent.setClass(homeActivity, BuslistActivity.class);
        homeActivity.startActivity(intent);
        StatService.onEvent(homeActivity, "home_bus_click", "pass", 1);
        return true;
    }
    
    @Override
    public boolean onTap(GeoPoint point, MapView mapView) {
    	return super.onTap(point, mapView);
    }

}
