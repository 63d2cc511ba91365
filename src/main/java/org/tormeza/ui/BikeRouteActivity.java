/*
 * Lets the user plan a bike route on a Baidu map from a start point given in the intent, then step
 * through the route's instructions one at a time. onCreate initializes the map manager stored on
 * the shared application object, centers the map on the start coordinates with a marker, and wires
 * the start and end boxes to watchers and a search listener. It also creates the popup overlay
 * used to show step text. nodeClick moves currentStep through the found route and shows each
 * step's content in a popup at that step's point. Each lifecycle method forwards to the MapView.
 */
package org.tormeza.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.mapapi.map.RouteOverlay;
import com.baidu.mapapi.search.MKRoute;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mobstat.StatService;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

import org.tormeza.R;
import org.tormeza.util.HttpUtil;
import org.tormeza.util.ScaleView;
import org.tormeza.util.ZoomControlView;

public class BikeRouteActivity extends Activity
{
    private ImageButton searchButton;
    private ScaleView scaleView;
    private ZoomControlView zoomControl;
    AutoCompleteTextView startInput;
    AutoCompleteTextView endInput;
    ImageButton startDeleteButton;
    ImageButton endDeleteButton;
    String startName;
    Double startLat;
    Double startLon;

    ArrayList startSuggestions;
    ArrayAdapter startAdapter;
    ArrayList endSuggestions;
    ArrayAdapter endAdapter;
    Boolean startChanged;
    Boolean endChanged;

    // For step ui
    Button preButton;
    Button nextButton;

    private final static String TAG = BikeRouteActivity.class.getSimpleName();

    private MainApplication app;

    MapView mapView;
    private MapController mapController;
    MKSearch search;
    MKRoute route;

    RouteOverlay routeOverlay;
    PopupOverlay popupOverlay;
    private View popView;
    private TextView popText;
    Dialog popupDialog;

    /**
     * Starts at -2, which nodeClick treats as "no route" and ignores. From -1, one next press
     * moves to step 0, and a previous press does nothing.
     */
    int currentStep = -2;

    /**
     * The start and end boxes use different watcher classes, and both receive this activity.
     */
    TextWatcher startWatcher = new SearchTextWatcher(this);
    TextWatcher endWatcher = new BikeRouteSearchWatcher(this);

    MKSearchListener searchListener = new BikeRouteSearchListener(this);

    /**
     * Both controls get the zoom level rounded to an int, e.g. 14.6 becomes 15.
     */
    final void updateScale()
    {
        // Update zoom buttons
        zoomControl.updateZoomButtons(Math.round(mapView.getZoomLevel()));
        // Update scale
        scaleView.updateScale(Math.round(mapView.getZoomLevel()));
    }

    /**
     * The popup is closed through PopupCloseListener. The overlay must exist before nodeClick
     * shows a step, which is why onCreate calls this method at its end.
     */
    public void createPopupOverlay()
    {
        PopupCloseListener popListener = new PopupCloseListener(this);
        popupOverlay = new PopupOverlay(mapView, popListener);
    }

    /**
     * A fresh popup view is inflated on every call, before the guards run, so even ignored clicks
     * inflate one.
     */
    public void nodeClick(View v)
    {
        popView = getLayoutInflater().inflate(R.layout.bike_route_pop,
                null);
        popText = (TextView) popView.findViewById(R.id.poptext);
        // Returns early while no route is being stepped through, when route is null, or when
        // currentStep is already past the last step.
        if (currentStep < -1)
        {
            return;
        }
        if (route == null || currentStep >= route.getNumSteps())
        {
            return;
        }
        // Previous moves back only from above step 0, and next moves forward only from below the
        // last step; with 5 steps, next from 3 goes to 4, and next from 4 does nothing.
        if (preButton.equals(v) && currentStep > 0)
        {
            currentStep--;
            mapView.getController().animateTo(route.getStep(currentStep).getPoint());
            popText.setBackgroundResource(R.drawable.popup);
            popText.setText(route.getStep(currentStep).getContent());

            // The popup overlay takes a bitmap, so the styled text view is rendered into one
            // first.
            popupOverlay.showPopup(HttpUtil.getViewBitmap(popText),
                    route.getStep(currentStep).getPoint(), 10);
        }
        if (nextButton.equals(v) && currentStep < route.getNumSteps() - 1)
        {
            currentStep++;
            mapView.getController().animateTo(
                    route.getStep(currentStep).getPoint());
            popText.setBackgroundResource(R.drawable.popup);
            popText.setText(route.getStep(currentStep).getContent());

            popupOverlay.showPopup(HttpUtil.getViewBitmap(popText),
                    route.getStep(currentStep).getPoint(), 10);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The map manager is stored on the application object and initialized before
        // setContentView inflates the MapView.
        app = MainApplication.getInstance();
        app.mapManager = new BMapManager(this);
        app.mapManager.init("YOUR_BAIDU_MAP_KEY",
                new AppGeneralListener());
        setContentView(R.layout.bike_route);
        Bundle extras = getIntent().getExtras();
        startName = extras.getString("start");
        startLat = extras.getDouble("lat");
        startLon = extras.getDouble("lon");
        mapView = (MapView) findViewById(R.id.bmapView);
        mapView.setDoubleClickZooming(true);
        mapController = mapView.getController();
        mapController.enableClick(true);
        mapController.setZoom(15);
        // GeoPoint takes integer microdegrees, so degrees are multiplied by 1e6 and truncated;
        // e.g. latitude 31.2304 becomes 31230400.
        mapController.setCenter(new GeoPoint((int) (startLat * 1e6),
                (int) (startLon * 1e6)));

        // The start marker goes in as an overlay, and refresh makes it draw right away.
        BikeStationOverlay mOverlay = new BikeStationOverlay(this, this, mapView);
        mOverlay.addMarker(startLat, startLon);
        // Add to the overlays
        mapView.getOverlays().add(mOverlay);
        mapView.refresh();

        searchButton = (ImageButton) findViewById(R.id.route_search);
        startInput = (AutoCompleteTextView) findViewById(R.id.start);
        endInput = (AutoCompleteTextView) findViewById(R.id.end);

        preButton = (Button) findViewById(R.id.pre);
        nextButton = (Button) findViewById(R.id.next);


        scaleView = (ScaleView) findViewById(R.id.scaleView);
        zoomControl = (ZoomControlView) findViewById(R.id.zoomControlView);
        scaleView.setMapView(mapView);
        zoomControl.setMapView(mapView);
        // Run once here so the zoom buttons and scale match the initial zoom of 15. A map listener
        // is registered next on the same manager.
        updateScale();
        mapView.regMapViewListener(app.mapManager, new BikeRouteMapListener(this));

        // The search object is bound to the same map manager and reports its results to
        // searchListener.
        search = new MKSearch();
        search.init(app.mapManager, searchListener);

        // The start box is filled before its watcher is attached, so this setText does not reach
        // startWatcher.
        startInput.setText(startName);
        endChanged = false;

        startInput.addTextChangedListener(startWatcher);
        startDeleteButton = (ImageButton) findViewById(R.id.start_delete);
        startDeleteButton.setOnClickListener(new ClearStartInputListener(this));
        startInput.setOnItemClickListener(new StartSuggestionClickListener(this));

        endInput.addTextChangedListener(endWatcher);
        endDeleteButton = (ImageButton) findViewById(R.id.end_delete);
        endDeleteButton.setOnClickListener(new ClearEndInputListener(this));
        endInput.setOnItemClickListener(new EndSuggestionClickListener(this));

        searchButton.setOnClickListener(new RouteSearchClickListener(this));

        RouteNodeClickListener nodeListener = new RouteNodeClickListener(this);
        preButton.setOnClickListener(nodeListener);
        nextButton.setOnClickListener(nodeListener);

        createPopupOverlay();
        mapView.regMapTouchListner(new MapTouchListener(this));
    }

    @Override
    protected void onDestroy()
    {
        // The map view is destroyed before the superclass call. onPause and onResume likewise
        // forward to the map before calling the superclass.
        mapView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause()
    {
        mapView.onPause();
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        // The map keeps its own state, so the saved and restored bundles are passed to it as well.
        mapView.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume()
    {
        mapView.onResume();
        super.onResume();
        StatService.onResume(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

}
