/*
 * Handles map search results for the home screen. onGetPoiResult takes the first point of a place
 * search, marks it on the map and centres and zooms there. It then stores the point's coordinates
 * in the activity and loads nearby stations. onGetSuggestionResult fills the search box's dropdown
 * with suggestion keys, and the other result callbacks are empty. The loading dialog opened at the
 * start of onGetPoiResult is dismissed here on the failure paths; on success it is left open when
 * loadStations is called.
 */
package org.tormeza.ui;

import android.app.Dialog;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.baidu.mapapi.map.PoiOverlay;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPoiInfo;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKShareUrlResult;
import com.baidu.mapapi.search.MKSuggestionInfo;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

import org.tormeza.R;

class HomeSearchListener implements MKSearchListener {
    final HomeActivity activity;

    HomeSearchListener(HomeActivity homeactivity) {
        super();
        activity = homeactivity;
    }

    public void onGetAddrResult(MKAddrInfo mkaddrinfo, int i) {
    }

    public void onGetBusDetailResult(MKBusLineResult mkbuslineresult, int i) {
    }

    public void onGetDrivingRouteResult(MKDrivingRouteResult mkdrivingrouteresult, int i) {
    }

    public void onGetPoiDetailSearchResult(int i, int j) {
    }

    public void onGetPoiResult(MKPoiResult mkpoiresult, int type, int error) {
        // A new dialog replaces activity.loadingDialog on each result, so later dismiss calls act
        // on this one.
        activity.loadingDialog = new Dialog(activity, R.style.LodingDialog);
        activity.loadingDialog.setContentView(R.layout.loading_dialog);
        activity.loadingDialog.show();

        // A POI result is used only when error is 0 and a result exists. Anything else gives the
        // no-result toast.
        if (error == 0 && mkpoiresult != null) {
            PoiOverlay poioverlay = new PoiOverlay(activity, activity.mapView);
            MKPoiInfo mkpoiinfo = new MKPoiInfo();
            ArrayList list = new ArrayList();
            // Only the first POI is checked and used; if it has no point, the no-place toast is
            // shown.
            if (mkpoiresult.getPoi(0).pt == null) {
                Toast.makeText(activity, R.string.no_place_in_hangzhou, Toast.LENGTH_SHORT).show();
                activity.loadingDialog.dismiss();
            } else {
                // The marker gets a new GeoPoint built from the first POI's E6 values rather than
                // the result's own point object.
                mkpoiinfo.pt = new GeoPoint(mkpoiresult.getPoi(0).pt.getLatitudeE6(), mkpoiresult.getPoi(0).pt.getLongitudeE6());
                mkpoiinfo.name = mkpoiresult.getPoi(0).name;
                list.add(mkpoiinfo);
                poioverlay.setData(list);
                // Clearing the overlays first leaves only this marker, dropping any station or
                // location overlay drawn before.
                activity.mapView.getOverlays().clear();
                activity.mapView.getOverlays().add(poioverlay);
                activity.mapView.refresh();
                activity.mapView.getController().animateTo(mkpoiresult.getPoi(0).pt);
                activity.mapView.getController().setZoom(16F);
                // E6 values are degrees times a million, so 30274000 becomes 30.274.
                activity.latitude = mkpoiresult.getPoi(0).pt.getLatitudeE6() / 1000000D;
                activity.longitude = mkpoiresult.getPoi(0).pt.getLongitudeE6() / 1000000D;
                activity.loadStations(activity.latitude, activity.longitude);
            }
        } else {
            Toast.makeText(activity, R.string.no_search_result, Toast.LENGTH_SHORT).show();
            activity.loadingDialog.dismiss();
        }
    }

    public void onGetShareUrlResult(MKShareUrlResult mksharedurlresult, int i, int j) {
    }

    public void onGetSuggestionResult(MKSuggestionResult mksuggestionresult, int i) {
        if (mksuggestionresult != null && mksuggestionresult.getAllSuggestions() != null) {
            // A new list is made for each suggestion result, so the dropdown shows only the latest
            // keys; null keys are skipped. A null result leaves the old dropdown in place.
            activity.stationList = new ArrayList();
            activity.stationList.clear();
            for (MKSuggestionInfo mksuggestioninfo : mksuggestionresult.getAllSuggestions()) {
                if (mksuggestioninfo.key != null)
                    activity.stationList.add(mksuggestioninfo.key);
            }
            // A new adapter is set on every result rather than refilling the old one.
            activity.searchAdapter = new ArrayAdapter(activity.getApplicationContext(), R.layout.simple_dropdown_item_1line, activity.stationList);
            activity.searchBox.setAdapter(activity.searchAdapter);
            activity.searchAdapter.notifyDataSetChanged();
        }
    }

    public void onGetTransitRouteResult(MKTransitRouteResult mktransitrouteresult, int i) {
    }

    public void onGetWalkingRouteResult(MKWalkingRouteResult mkwalkingrouteresult, int i) {
    }
}
