/*
 * Refreshes the route screen's scale through updateScale whenever the map finishes a move or an
 * animation; the other map callbacks do nothing.
 */
package org.tormeza.ui;

import android.graphics.Bitmap;

import com.baidu.mapapi.map.MKMapViewListener;
import com.baidu.mapapi.map.MapPoi;

class BikeRouteMapListener implements MKMapViewListener
{
	
	final BikeRouteActivity activity;
	
	/**
	 * 构造函数
	 * @param activity
	 */
	BikeRouteMapListener(BikeRouteActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClickMapPoi(MapPoi poi)
	{

	}

	@Override
	public void onGetCurrentMap(Bitmap b) 
	{

	}

	@Override
	public void onMapAnimationFinish()
	{
		activity.updateScale();
	}

	@Override
	public void onMapLoadFinish()
	{
	}

	@Override
	public void onMapMoveFinish()
	{
		activity.updateScale();
	}
}
