/*
 * Switches the home map between bus and bike mode. Each tap shows a loading dialog, flips
 * activity.busMode and swaps the button image. It then redraws the location marker and runs
 * activity.nearbySearch around the stored latitude and longitude. The two branches differ only in
 * the image, the last two search arguments, the bike-only BikeLoadTask and the event name.
 */
package org.tormeza.ui;

import android.app.Dialog;
import android.view.View;

import com.baidu.mobstat.StatService;

import org.tormeza.R;

class TransportSwitchListener implements View.OnClickListener {
    final HomeActivity activity;

    TransportSwitchListener(HomeActivity homeactivity) {
        super();
        activity = homeactivity;
    }

    /**
     * Each press flips busMode, so the other kind is shown. Each branch clears every overlay before
     * starting a new nearby search.
     */
    public void onClick(View view) {
        // The new dialog replaces activity.loadingDialog and is not dismissed in this method.
        activity.loadingDialog = new Dialog(activity, R.style.LodingDialog);
        activity.loadingDialog.setContentView(R.layout.loading_dialog);
        activity.loadingDialog.show();

        activity.busMode = !activity.busMode;
        if (activity.busMode) {
            view.setBackgroundResource(R.drawable.bus_switch);
            activity.mapView.getOverlays().clear();
            // The location marker is re-added only when the stored latitude equals locationData's;
            // after a place search has moved latitude to the found POI, the marker is left off.
            if (activity.locationData.latitude == activity.latitude.doubleValue()) {
                activity.locationOverlay.setData(activity.locationData);
                activity.locationOverlay.setMarker(activity.getResources().getDrawable(R.drawable.location));
                activity.mapView.getOverlays().add(activity.locationOverlay);
                activity.mapView.refresh();
            }
            // Only the last two arguments differ from the bike call.
            activity.nearbySearch(activity.latitude.doubleValue(), activity.longitude.doubleValue(), 5000, 42376, 30);
            StatService.onEvent(activity, "home_check_bus", "pass", 1);
        } else {
            view.setBackgroundResource(R.drawable.bike_switch);
            activity.mapView.getOverlays().clear();
            if (activity.locationData.latitude == activity.latitude.doubleValue()) {
                activity.locationOverlay.setData(activity.locationData);
                activity.locationOverlay.setMarker(activity.getResources().getDrawable(R.drawable.location));
                activity.mapView.getOverlays().add(activity.locationOverlay);
                activity.mapView.refresh();
            }
            activity.nearbySearch(activity.latitude.doubleValue(), activity.longitude.doubleValue(), 5000, 42110, 15);
            // Bike mode also starts a BikeLoadTask alongside the nearby search; bus mode has no
            // such task.
            new BikeLoadTask(activity).execute(new Void[0]);
            StatService.onEvent(activity, "home_check_bike", "pass", 1);
        }
    }
}
