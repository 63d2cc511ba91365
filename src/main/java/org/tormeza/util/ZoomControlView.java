/*
 * A compound view that inflates the zoom button layout into itself and turns button clicks into
 * zoom-in and zoom-out calls on an attached MapView. setMapView must be called first: it caches
 * the map's minimum and maximum zoom. Both onClick and updateZoomButtons throw
 * NullPointerException until it has run.
 */
package org.tormeza.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.baidu.mapapi.map.MapView;

import org.tormeza.R;

/**
 * 改写缩放控制条
 */
public class ZoomControlView extends RelativeLayout implements
		View.OnClickListener {

	private Button zoomInButton;
	private Button zoomOutButton;
	private MapView mapView;
	private int maxZoom, minZoom;

	public ZoomControlView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ZoomControlView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	private void initViews() {
		View zoomControlView = LayoutInflater.from(getContext()).inflate(
				R.layout.zoom_controls_layout, null);
		zoomInButton = (Button) zoomControlView.findViewById(R.id.zoomin);
		zoomOutButton = (Button) zoomControlView.findViewById(R.id.zoomout);
		zoomInButton.setOnClickListener(this);
		zoomOutButton.setOnClickListener(this);
		addView(zoomControlView);
	}

	/**
	 * 根据缩放级别更新按钮是否可用
	 * 
	 * @param zoomLevel
	 */
	public void updateZoomButtons(int zoomLevel) {
		if (mapView == null)
			throw new NullPointerException(
					"you can call setMapView(MapView mapView) at first");
		// Strictly between the limits, both buttons are enabled. At the minimum only zoom-out is
		// disabled, and at the maximum only zoom-in. With limits 3 and 19, level 3 disables
		// zoom-out and leaves zoom-in as it was, and a level outside the range changes nothing.
		if (zoomLevel > minZoom && zoomLevel < maxZoom) {
			if (!zoomOutButton.isEnabled())
				zoomOutButton.setEnabled(true);
			if (!zoomInButton.isEnabled())
				zoomInButton.setEnabled(true);
		} else if (zoomLevel == minZoom)
			zoomOutButton.setEnabled(false);
		else if (zoomLevel == maxZoom)
			zoomInButton.setEnabled(false);
	}

	@Override
	public void onClick(View v) {
		if (mapView == null)
			throw new NullPointerException(
					"you can call setMapView(MapView mapView) at first");
		// The buttons are told apart by view id, and any other id does nothing.
		switch (v.getId()) {
		case R.id.zoomin:
			mapView.getController().zoomIn();
			break;
		case R.id.zoomout:
			mapView.getController().zoomOut();
			break;
		default:
			break;
		}
	}

	/**
	 * 将ZoomControlView与MapView关联起来
	 * 
	 * @param mapView
	 */
	public void setMapView(MapView mapView) {
		this.mapView = mapView;
		// The limits are read once here and reused by every later updateZoomButtons call.
		maxZoom = mapView.getMaxZoomLevel();
		minZoom = mapView.getMinZoomLevel();
	}

}
