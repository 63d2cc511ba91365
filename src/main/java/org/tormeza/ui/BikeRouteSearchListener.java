/*
 * Receives the map SDK's search callbacks for the route screen and writes the results straight
 * into fields of the shared BikeRouteActivity. Only suggestion results and walking-route results
 * do anything, and the other callbacks are empty. Suggestion results refill the start or end
 * autocomplete list, picked by the activity's startChanged flag. A walking-route result draws the
 * route, resets the step state and shows the step buttons, and every branch of that callback
 * closes the popup dialog.
 */
package org.tormeza.ui;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.baidu.mapapi.map.RouteOverlay;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKShareUrlResult;
import com.baidu.mapapi.search.MKSuggestionInfo;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;

import java.util.ArrayList;

import org.tormeza.R;

class BikeRouteSearchListener implements MKSearchListener {

	final BikeRouteActivity activity;
	
	BikeRouteSearchListener(BikeRouteActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onGetAddrResult(MKAddrInfo arg0, int arg1) {
	}

	@Override
	public void onGetBusDetailResult(MKBusLineResult arg0, int arg1) {
	}

	@Override
	public void onGetDrivingRouteResult(MKDrivingRouteResult arg0, int arg1) {
	}

	@Override
	public void onGetPoiDetailSearchResult(int arg0, int arg1) {
	}

	@Override
	public void onGetPoiResult(MKPoiResult arg0, int arg1, int arg2) {
	}

	@Override
	public void onGetShareUrlResult(MKShareUrlResult arg0, int arg1, int arg2) {
	}

	/**
	 * 实现联想建议回调,自动补全功能
	 */
	@Override
	public void onGetSuggestionResult(MKSuggestionResult res, int error) {
		// A null result or null suggestion list returns early and leaves the current lists and
		// adapters as they are.
		if (res == null|| res.getAllSuggestions() == null) {
			return;
		}
		// When startChanged is false, every result goes to the end field.
		if (activity.startChanged) {
			activity.startSuggestions = new ArrayList<String>();
			activity.startSuggestions.clear();
			for (MKSuggestionInfo info : res.getAllSuggestions()) {
				// Entries with a null key are skipped, so the list can be shorter than the result.
				if (info.key != null)
					activity.startSuggestions.add(info.key);
			}
			// A new adapter is built over the new list on each callback and attached to the input,
			// replacing the previous one.
			activity.startAdapter = new ArrayAdapter<String>(activity.getApplicationContext(),
					R.layout.simple_dropdown_item_1line, activity.startSuggestions);
			activity.startInput.setAdapter(activity.startAdapter);
			activity.startAdapter.notifyDataSetChanged();
		} else {
			activity.endSuggestions = new ArrayList<String>();
			activity.endSuggestions.clear();
			for (MKSuggestionInfo info : res.getAllSuggestions()) {
				if (info.key != null)
					activity.endSuggestions.add(info.key);
			}
			activity.endAdapter = new ArrayAdapter<String>(activity.getApplicationContext(),
					R.layout.simple_dropdown_item_1line, activity.endSuggestions);
			activity.endInput.setAdapter(activity.endAdapter);
			activity.endAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onGetTransitRouteResult(MKTransitRouteResult arg0, int arg1) {
	}

	@Override
	public void onGetWalkingRouteResult(MKWalkingRouteResult res, int error) {
		// Error code 4 and every other failure below take the same path: close the popup and show
		// the no_place_in_hangzhou toast.
		if(error == 4) {
			activity.popupDialog.dismiss();
			Toast.makeText(activity, R.string.no_place_in_hangzhou, Toast.LENGTH_SHORT).show();
			return;
		}
		if(error == 0 && res != null) {
			activity.routeOverlay = new RouteOverlay(activity, activity.mapView);
			// Only the first route of the first plan is drawn and stored, and other plans are
			// ignored.
			activity.routeOverlay.setData(res.getPlan(0).getRoute(0));
			// Clearing all overlays before adding removes every earlier overlay from the map, not
			// just an older route.
			activity.mapView.getOverlays().clear();
			activity.mapView.getOverlays().add(activity.routeOverlay);
			activity.mapView.refresh();
			// The map zooms to fit the route's latitude and longitude span, then animates to the
			// start point.
			activity.mapView.getController().zoomToSpan(activity.routeOverlay.getLatSpanE6(), activity.routeOverlay.getLonSpanE6());
			activity.mapView.getController().animateTo(res.getStart().pt);
			activity.route = res.getPlan(0).getRoute(0);
			// currentStep is reset to -1 for the new route before the previous and next buttons
			// are shown.
			activity.currentStep = -1;
			activity.preButton.setVisibility(View.VISIBLE);
			activity.nextButton.setVisibility(View.VISIBLE);
			activity.popupDialog.dismiss();
		} else {
			activity.popupDialog.dismiss();
			Toast.makeText(activity, R.string.no_place_in_hangzhou, Toast.LENGTH_SHORT).show();
		}
	}

}
