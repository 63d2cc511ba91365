/*
 * Turns a set of Bike stations into map markers and opens BikeInfoActivity with the tapped
 * station's details. Each marker is an image of a small pop layout that shows the borrowed and
 * free counts. addBikes copies the set into a list, so the index the overlay passes to onTap picks
 * the same Bike that made that marker.
 */
package org.tormeza.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mobstat.StatService;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.Set;

import org.tormeza.R;
import org.tormeza.b.Bike;
import org.tormeza.util.HttpUtil;

class BikeOverlay extends ItemizedOverlay {
    
    /**
     * Ordered copy of the stations, where position i matches the i-th item added to the overlay.
     */
    private ArrayList bikes;
    private TextView popLeftText;
	private TextView popRightText;
	private ImageButton popBikeButton;
	/**
	 * The pop view fields are inflated again for every bike, so after addBikes they hold only the
	 * last station's views.
	 */
	private View popView;
	private View popInfoView;
	
	private Activity hostActivity;
    final HomeActivity homeActivity;
    
    
    public BikeOverlay(HomeActivity a, Activity hostActivity, MapView mapView) {
        super(null,mapView);
        homeActivity = a;
        this.hostActivity = hostActivity;
    }
    
    public void addBikes(Set bikes) {
        this.bikes = new ArrayList();
        for(Bike bike : (Set<Bike>)bikes) {
            this.bikes.add(bike);
        }
        for(Bike bike : (ArrayList<Bike>)this.bikes){
        	// Degrees are scaled to integer microdegrees, e.g. 30.25 becomes 30250000, and the
        	// cast truncates any further digits.
        	GeoPoint gp = new GeoPoint((int)(bike.getLatitude()*1E6), (int)(bike.getLongitude()*1E6));
        	
        	popView = homeActivity.getLayoutInflater().inflate(R.layout.bike_simple_pop,null);
    		popInfoView = popView.findViewById(R.id.popinfo);
    		popLeftText = (TextView)popView.findViewById(R.id.popleft);
    		popRightText = (TextView)popView.findViewById(R.id.popright);
    		popBikeButton = (ImageButton)popView.findViewById(R.id.popbike);
    		popLeftText.setText(String.valueOf(bike.getBorrowed()));
    		// The right side shows free bikes, e.g. a total of 20 with 12 borrowed gives 8.
    		popRightText.setText(String.valueOf(bike.getTotal()-bike.getBorrowed()));
    		Bitmap bmp = HttpUtil.getViewBitmap(popInfoView);
    		
            OverlayItem oi = new OverlayItem(gp, bike.getName(), bike.getName());
            oi.setMarker(new BitmapDrawable(homeActivity.getResources(),bmp));
            addItem(oi);
        }
        // Dismissed only after every marker has been added.
        homeActivity.loadingDialog.dismiss();
    }
    
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public boolean onTap(int i) {
        Bike b = (Bike)bikes.get(i);
        Intent intent = new Intent();
        intent.putExtra("name", b.getName());
        intent.putExtra("bid", b.getId());
        intent.putExtra("address", b.getAddress());
        intent.putExtra("latitude", b.getLatitude());
        intent.putExtra("longitude", b.getLongitude());
        intent.putExtra("total", b.getTotal());
        // The borrowed count travels under the key "bollow", so any reader must use that spelling.
        intent.putExtra("bollow", b.getBorrowed());
        intent.putExtra("serviceTime", b.getServiceTime());
        intent.putExtra("area", b.getArea());
        intent.putExtra("isOnDuty", b.getOnDuty());
        intent.putExtra("isAllDay", b.getOpenTime());
        intent.putExtra("telephone", b.getTelephone());
        intent.setClass(homeActivity, BikeInfoActivity.class);
        homeActivity.startActivity(intent);
        StatService.onEvent(homeActivity, "home_bike_click", "pass", 1);
        // Returning true marks the tap as handled.
        return true;
    }
    
    @Override
    public boolean onTap(GeoPoint point, MapView mapView) {
    	return super.onTap(point, mapView);
    }

}
