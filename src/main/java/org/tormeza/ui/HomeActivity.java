/*
 * Shows a Baidu map centred on a default point and loads the nearby bus stops or bike stations
 * around a point through loadStations. onCreate wires everything: the map manager kept on
 * MainApplication, the map with its zoom and scale controls, the cloud search whose results come
 * back to onGetSearchResult, the location client, the place search box and the buttons, each
 * handled by a listener class that receives this activity. loadStations records the point, shows
 * one shared loading dialog and starts a cloud nearby search for the current mode, plus a
 * BikeLoadTask in bike mode. onGetSearchResult then draws the results and closes the dialog.
 */
package org.tormeza.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.cloud.CloudListener;
import com.baidu.mapapi.cloud.CloudManager;
import com.baidu.mapapi.cloud.CloudSearchResult;
import com.baidu.mapapi.cloud.NearbySearchInfo;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.mobstat.StatService;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.tormeza.R;
import org.tormeza.util.AppUpdater;
import org.tormeza.util.ScaleView;
import org.tormeza.util.ZoomControlView;

/**
 * Home map: the user's position, nearby bus stops or bike stations, place search, and the ways to
 * the favourites and more screens.
 */
public class HomeActivity extends Activity implements CloudListener
{
    private ScaleView scaleView;
    private ZoomControlView zoomControl;
    private MainApplication app;
    private LocationClient locationClient;

    /**
     * Package-private; StartApp reads its overlays to print the markers.
     */
    MapView mapView;
    private MapController mapController;

    /** Where stations are loaded around; the city centre until the first fix or search. */
    Double latitude = 30.2741;
    Double longitude = 120.1636;

    Set stationSet = new HashSet();
    Dialog loadingDialog;
    boolean locating;
    LocationData locationData;
    MyLocationOverlay locationOverlay;

    ImageButton deleteButton;
    AutoCompleteTextView searchBox;
    MKSearch search;
    ArrayList stationList;
    ArrayAdapter searchAdapter;

    /** True shows bus stops, false bike stations; starts from the "checked_bus" preference. */
    Boolean busMode;
    AppUpdater updater;

    /**
     * The zoom level is a float and is rounded for both controls.
     */
    final void updateZoom()
    {
        // The float level is rounded to the nearest whole level, so 14.6 gives both controls 15
        // and 14.4 gives them 14.
        zoomControl.updateZoomButtons(Math.round(mapView.getZoomLevel()));
        scaleView.updateScale(Math.round(mapView.getZoomLevel()));
    }

    /**
     * Asks for a fresh fix; HomeLocationListener handles the first one that arrives.
     */
    void locate()
    {
        locating = true;
        locationClient.requestLocation();
    }

    /**
     * Loads the stations of the current mode around the point, as the transport switch does. The
     * callers have already put their own marker (location or searched place) on the map.
     */
    void loadStations(double lat, double lon)
    {
        // The point is stored first, so latitude and longitude always describe the last area asked
        // for.
        latitude = lat;
        longitude = lon;
        // One dialog is built on the first load and then reused; the isShowing check keeps a
        // second load from showing it again while it is still up.
        if (loadingDialog == null)
        {
            loadingDialog = new Dialog(this, R.style.LodingDialog);
            loadingDialog.setContentView(R.layout.loading_dialog);
        }
        if (!loadingDialog.isShowing())
        {
            loadingDialog.show();
        }
        // busMode is unboxed here; onCreate sets it before the location client starts, so it is
        // not null on any load that starts from that client.
        if (busMode)
        {
            // Both modes search the same 5000 radius; bus mode asks one geotable for a page of 30,
            // bike mode another for a page of 15 and also runs a BikeLoadTask.
            nearbySearch(lat, lon, 5000, 42376, 30);
        }
        else
        {
            nearbySearch(lat, lon, 5000, 42110, 15);
            // nearbySearch has just replaced stationSet, so the task is created after the set is
            // already fresh.
            new BikeLoadTask(this).execute(new Void[0]);
        }
    }

    /**
     * Cloud nearby search; the result arrives in onGetSearchResult. Starts a new stationSet for the
     * BikeLoadTask that follows it.
     */
    void nearbySearch(double lat, double lon, int radius, int geotableId, int pageSize)
    {
        // A new set replaces the old one rather than clearing it, so anything still holding the
        // old set keeps its contents.
        stationSet = new HashSet();
        NearbySearchInfo info = new NearbySearchInfo();
        info.ak = "YOUR_BAIDU_LBS_KEY";
        info.geoTableId = geotableId;
        info.radius = radius;
        // Longitude comes first: with the default centre the string is "120.1636,30.2741".
        info.location = lon + "," + lat;
        info.pageSize = pageSize;
        CloudManager.getInstance().nearbySearch(info);
    }

    @Override
    public void onGetSearchResult(CloudSearchResult result, int error)
    {
        // A null result, a null list or an empty list adds nothing; each non-empty result adds one
        // more BusStopOverlay on top of those already on the map, in either mode.
        if (result != null && result.poiList != null && result.poiList.size() > 0)
        {
            BusStopOverlay overlay = new BusStopOverlay(this, this, mapView);
            overlay.addBusStops(result.poiList);
            mapView.getOverlays().add(overlay);
            mapView.refresh();
        }
        // Closed on every callback, with or without stations, so a search that finds nothing does
        // not leave the dialog up.
        if (loadingDialog != null && loadingDialog.isShowing())
        {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The Application is created before any activity, so its onCreate has already set the
        // instance; the map manager stored here is then used by the map view listener and the
        // place search below.
        app = MainApplication.getInstance();
        app.mapManager = new BMapManager(this);
        app.mapManager.init("YOUR_BAIDU_MAP_KEY",
                new AppGeneralListener());
        setContentView(R.layout.home);

        // Without a stored preference the screen starts in bus mode.
        busMode = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("checked_bus", true);

        mapView = (MapView) findViewById(R.id.bmapView);
        mapView.setDoubleClickZooming(true);
        mapController = mapView.getController();
        mapController.enableClick(true);
        mapController.setZoom(15);
        // Degrees become microdegrees: the default 30.2741 gives 30274100 and 120.1636 gives
        // 120163600.
        mapController.setCenter(new GeoPoint((int) (latitude * 1e6),
                (int) (longitude * 1e6)));

        scaleView = (ScaleView) findViewById(R.id.scaleView);
        zoomControl = (ZoomControlView) findViewById(R.id.zoomControlView);
        // Both controls are given the map before updateZoom, which reads the map's zoom and,
        // through ScaleView, its centre.
        scaleView.setMapView(mapView);
        zoomControl.setMapView(mapView);
        updateZoom();
        mapView.regMapViewListener(app.mapManager, new HomeMapViewListener(this));

        // Hands this activity to the cloud manager as the listener, so the results of nearbySearch
        // reach onGetSearchResult.
        CloudManager.getInstance().init(this);

        locationData = new LocationData();
        locationOverlay = new MyLocationOverlay(mapView);
        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(new HomeLocationListener(this));
        // Set before start so the first fix after launch is handled as if locate() had asked for
        // it.
        locating = true;
        locationClient.start();

        search = new MKSearch();
        search.init(app.mapManager, new HomeSearchListener(this));

        searchBox = (AutoCompleteTextView) findViewById(R.id.search_box);
        searchBox.addTextChangedListener(new HomeSearchWatcher(this));
        searchBox.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchBox.setOnItemClickListener(new SuggestionItemClickListener(this));
        deleteButton = (ImageButton) findViewById(R.id.search_delete);
        // The clear button starts hidden.
        deleteButton.setVisibility(View.GONE);
        deleteButton.setOnClickListener(new ClearSearchClickListener(this));

        ((Button) findViewById(R.id.home_location)).setOnClickListener(new SelfLocationClickListener(this));
        Button switchButton = (Button) findViewById(R.id.home_switch);
        // The switch shows the picture of the mode read above.
        switchButton.setBackgroundResource(busMode ? R.drawable.bus_switch : R.drawable.bike_switch);
        switchButton.setOnClickListener(new TransportSwitchListener(this));
        ((Button) findViewById(R.id.home_collect)).setOnClickListener(new OpenCollectListener(this));
        ((Button) findViewById(R.id.home_more)).setOnClickListener(new OpenMoreListener(this));

        // Silent update check on a worker thread with its own looper.
        new Thread(new LooperTask(this)).start();
    }

    @Override
    protected void onDestroy()
    {
        locationClient.stop();
        mapView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause()
    {
        // The map and the statistics service are paused here and resumed in onResume, keeping both
        // pairs matched.
        mapView.onPause();
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void onResume()
    {
        mapView.onResume();
        super.onResume();
        StatService.onResume(this);
    }
}
