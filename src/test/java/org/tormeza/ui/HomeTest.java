/*
 * Drives the home map screen with a GPS position injected through the Robolectric location shadow.
 * It checks centring, nearby stop and bike markers with their tap targets, place search and
 * suggestions, zoom limits and scale, startup with no network, and bike mode with the server
 * stopped. home sets the position, builds the activity and waits for the stop overlay. Most tests
 * start from that state and find overlays by class. The overlays are filled asynchronously, so
 * tests poll for them with waitFor. One test checks the Bike class's equality alone.
 */
package org.tormeza.ui;

import static org.junit.Assert.*;
import static org.tormeza.ui.Harness.at;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PoiOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.tormeza.R;
import org.tormeza.b.Bike;

@RunWith(RobolectricTestRunner.class)
public class HomeTest
{
    /**
     * Set by home(); the overlay and started helpers read it.
     */
    HomeActivity h;

    @Before public void up() throws Exception { Harness.startServer(); }
    @After public void down() { Harness.stopServer(); }

    static Context app() { return RuntimeEnvironment.getApplication(); }

    <T> T overlay(Class<T> c)
    {
        // Returns the first overlay of the class, or null when the map has none.
        for (Overlay o : h.mapView.getOverlays()) if (c.isInstance(o)) return c.cast(o);
        return null;
    }

    <T> T waitOverlay(Class<T> c) throws Exception
    {
        // The overlay is looked up again after waiting, since the map may have replaced it while
        // polling.
        Harness.waitFor(() -> overlay(c) != null);
        return overlay(c);
    }

    static List<String> titles(ItemizedOverlay o)
    {
        List<String> t = new ArrayList<>();
        for (int i = 0; i < o.size(); i++) t.add(o.getItem(i).getTitle());
        return t;
    }

    /**
     * The cast truncates rather than rounds; asserts apply it to expected degrees so they compare
     * in the map's microdegree units.
     */
    static int e6(double d) { return (int) (d * 1E6); }

    HomeActivity home() throws Exception
    {
        // The last known location has to be set before the activity is built, so startup finds it
        // when it centres the map.
        at(30.2741, 120.1636);
        h = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The stop overlay appearing marks the end of the first load.
        waitOverlay(BusStopOverlay.class);
        return h;
    }

    /**
     * Throws NullPointerException if no toast has been shown.
     */
    String toast() { return ShadowToast.getTextOfLatestToast().toString(); }

    /**
     * Removes the intent it returns from the queue, so each call sees the next started activity.
     */
    Intent started() { return shadowOf(h).getNextStartedActivity(); }

    // J3: the location marker goes on the map, the map centres on it, stops load; the button does it again
    @Test
    public void locateMe() throws Exception
    {
        home();
        assertTrue(h.mapView.getOverlays().contains(h.locationOverlay));
        assertEquals(e6(30.2741), h.mapView.getMapCenter().getLatitudeE6());
        assertEquals(e6(120.1636), h.mapView.getMapCenter().getLongitudeE6());
        // A new position followed by the location button moves the centre to 30.259, 120.164 and
        // reloads the stops.
        at(30.259, 120.164);
        h.findViewById(R.id.home_location).performClick();
        Harness.waitFor(() -> h.mapView.getMapCenter().getLatitudeE6() == e6(30.259));
        assertEquals(e6(120.164), h.mapView.getMapCenter().getLongitudeE6());
        assertTrue(h.mapView.getOverlays().contains(h.locationOverlay));
        // After moving, the reloaded stop overlay's first item is 庆春路.
        assertEquals("庆春路", waitOverlay(BusStopOverlay.class).getItem(0).getTitle());
    }

    // J4: markers are the stops within 5 km, not the far ones; a tap opens that stop's line list
    @Test
    public void nearbyStops() throws Exception
    {
        home();
        BusStopOverlay o = overlay(BusStopOverlay.class);
        List<String> t = titles(o);
        // Seven stops are inside the 5 km range.
        assertEquals(7, t.size());
        assertTrue(t.containsAll(List.of("武林广场", "武林门", "凤起路", "西湖文化广场", "体育场路", "环城北路", "庆春路")));
        int i = t.indexOf("武林门");
        assertEquals(e6(30.2768), o.getItem(i).getPoint().getLatitudeE6());
        // onTap with the item index opens the line list for that stop, 武林门 with id 1002.
        o.onTap(i);
        Intent in = started();
        assertEquals(BuslistActivity.class.getName(), in.getComponent().getClassName());
        assertEquals("武林门", in.getStringExtra("name"));
        assertEquals("1002", in.getStringExtra("id"));
    }

    // J5: the switch shows bike markers at their stations; a tap opens that station's info; pressing again shows stops,
    // and bikes again keep the server's counts
    @Test
    public void switchToBikes() throws Exception
    {
        home().findViewById(R.id.home_switch).performClick();
        BikeOverlay o = waitOverlay(BikeOverlay.class);
        List<String> t = titles(o);
        // Four stations are marked, and the far 萧山人民广场 is left out.
        assertEquals(4, t.size());
        assertFalse(t.contains("萧山人民广场"));
        int i = t.indexOf("武林广场服务点");
        GeoPoint p = o.getItem(i).getPoint();
        assertEquals(e6(30.2745), p.getLatitudeE6());
        assertEquals(e6(120.1628), p.getLongitudeE6());
        // A tap passes every station field as an extra: id, name, address, coordinates, counts,
        // phone, hours, area and duty flags.
        o.onTap(i);
        Intent in = started();
        assertEquals(BikeInfoActivity.class.getName(), in.getComponent().getClassName());
        assertEquals(12, in.getIntExtra("bid", 0));
        assertEquals("武林广场服务点", in.getStringExtra("name"));
        assertEquals("下城区延安路武林广场东侧", in.getStringExtra("address"));
        // Doubles are compared within 1e-9.
        assertEquals(30.2745, in.getDoubleExtra("latitude", 0), 1e-9);
        assertEquals(120.1628, in.getDoubleExtra("longitude", 0), 1e-9);
        assertEquals(30, in.getIntExtra("total", 0));
        assertEquals(12, in.getIntExtra("bollow", 0));
        assertEquals("0571-85100012", in.getStringExtra("telephone"));
        assertEquals("06:00-21:00", in.getStringExtra("serviceTime"));
        assertEquals("下城区", in.getStringExtra("area"));
        assertEquals("1", in.getStringExtra("isOnDuty"));
        assertEquals("0", in.getStringExtra("isAllDay"));
        // Switching back removes the bike overlay and shows the seven stops again.
        h.findViewById(R.id.home_switch).performClick();
        waitOverlay(BusStopOverlay.class);
        assertNull(overlay(BikeOverlay.class));
        assertEquals(7, overlay(BusStopOverlay.class).size());
        h.findViewById(R.id.home_switch).performClick();
        o = waitOverlay(BikeOverlay.class);
        o.onTap(titles(o).indexOf("武林广场服务点"));
        in = started();
        // Bike mode again still carries 12 borrowable of 30.
        assertEquals(12, in.getIntExtra("bollow", 0));
        assertEquals(30, in.getIntExtra("total", 0));
    }

    // J6: suggestions, clear button, search key puts the place on the map and reloads stops; empty / unknown toasts
    @Test
    public void placeSearch() throws Exception
    {
        // Typing starts an asynchronous suggestion lookup; the adapter is set once it returns.
        home().searchBox.setText("武林");
        Harness.waitFor(() -> h.searchBox.getAdapter() != null);
        List<Object> s = new ArrayList<>();
        for (int i = 0; i < h.searchBox.getAdapter().getCount(); i++) s.add(h.searchBox.getAdapter().getItem(i));
        assertTrue(s.containsAll(List.of("武林广场", "武林门")));
        assertEquals(View.VISIBLE, h.deleteButton.getVisibility());
        h.deleteButton.performClick();
        assertEquals("", h.searchBox.getText().toString());
        assertEquals(View.GONE, h.deleteButton.getVisibility());
        // The search key on an empty box gives the empty-word toast at once.
        h.searchBox.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(app().getString(R.string.search_word_empty), toast());
        h.searchBox.setText("凤起路");
        // A found place gets its own overlay, the map centres on it and the stops reload with 凤起路
        // first.
        h.searchBox.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        PoiOverlay poi = waitOverlay(PoiOverlay.class);
        assertEquals("凤起路", poi.getData().get(0).name);
        assertEquals(e6(30.2662), h.mapView.getMapCenter().getLatitudeE6());
        assertEquals("凤起路", waitOverlay(BusStopOverlay.class).getItem(0).getTitle());
        h.searchBox.setText("火星");
        h.searchBox.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // showedToast looks at every toast shown, not only the latest.
        Harness.waitFor(() -> ShadowToast.showedToast(app().getString(R.string.no_search_result)));
    }

    // J7: zoom buttons change the map zoom and the scale text follows
    @Test
    public void zoomAndScale() throws Exception
    {
        home();
        String scale = h.findViewById(R.id.scaleView).getContentDescription().toString();
        // One zoom-out goes from 15 to 14 and changes the scale text; two zoom-ins then reach 16.
        h.findViewById(R.id.zoomout).performClick();
        assertEquals(14, h.mapView.getZoomLevel(), 0);
        assertNotEquals(scale, h.findViewById(R.id.scaleView).getContentDescription().toString());
        h.findViewById(R.id.zoomin).performClick();
        h.findViewById(R.id.zoomin).performClick();
        assertEquals(16, h.mapView.getZoomLevel(), 0);
    }

    // J18: with no active network, starting Home shows the network error toast
    @Test
    public void networkError() throws Exception
    {
        // The active network is cleared before the activity is built, so the startup check sees no
        // connection.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertTrue(ShadowToast.showedToast(app().getString(R.string.network_error)));
    }

    // Rule: zoom buttons disable at the max and min levels and re-enable between
    @Test
    public void zoomLimits() throws Exception
    {
        home();
        View in = h.findViewById(R.id.zoomin), out = h.findViewById(R.id.zoomout);
        // Twenty clicks are more than enough to reach the top level, 19, and the bottom level, 3.
        for (int i = 0; i < 20; i++) in.performClick();
        assertEquals(19, h.mapView.getZoomLevel(), 0);
        assertFalse(in.isEnabled());
        assertTrue(out.isEnabled());
        out.performClick();
        assertTrue(in.isEnabled());
        for (int i = 0; i < 20; i++) out.performClick();
        assertEquals(3, h.mapView.getZoomLevel(), 0);
        assertFalse(out.isEnabled());
        assertTrue(in.isEnabled());
    }

    // Rule: bikes with one id are equal with one hash, and comparing them leaves their borrowed counts
    @Test
    public void bikeEqualityById()
    {
        // Constructor argument 1 is the id and the last is the borrowed count; a and b share id 12
        // but differ elsewhere.
        Bike a = new Bike(12, "a", "", 0, 0, "", "", 30, "", "1", "", 12);
        Bike b = new Bike(12, "b", "", 1, 1, "", "", 30, "", "1", "", 5);
        assertEquals(a.hashCode(), b.hashCode());
        assertTrue(a.equals(b) && b.equals(a));
        assertEquals(5, b.getBorrowed());
        assertEquals(12, a.getBorrowed());
        // A different id, 40, makes them unequal even with every other field the same as a.
        assertFalse(a.equals(new Bike(40, "a", "", 0, 0, "", "", 30, "", "1", "", 12)));
        assertFalse(a.equals(null));
    }

    // Rule: with the server down, bike mode draws no bike markers and does not crash
    @Test
    public void bikesServerDown() throws Exception
    {
        home();
        String port = System.getProperty("http.proxyPort");
        // stopServer also clears the proxy properties, so they are set again to the closed port;
        // requests then fail instead of going out directly.
        Harness.stopServer();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
        h.findViewById(R.id.home_switch).performClick();
        boolean[] done = {false};
        // A marker task on the serial executor runs only after the tasks queued before it, so its
        // flag shows the bike fetch has ended.
        android.os.AsyncTask.SERIAL_EXECUTOR.execute(() -> done[0] = true);
        Harness.waitFor(() -> done[0]);
        // One more second on the main looper runs what the failed fetch posted.
        Harness.later(1);
        assertNull(overlay(BikeOverlay.class));
        // Without bike data no bike overlay is added, and the location marker stays on the map.
        assertTrue(h.mapView.getOverlays().contains(h.locationOverlay));
    }
}
