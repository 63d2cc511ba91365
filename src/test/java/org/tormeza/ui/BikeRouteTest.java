/*
 * Exercises the bike-route screen under Robolectric against a local transit server, which Harness
 * reaches through the JVM HTTP proxy properties. Each test opens the screen at one start station.
 * It then checks the map centre, the start marker, end suggestions, the clear buttons, route
 * search with step popups, and how zoom and scale behave. up starts a fresh server before every
 * test and down stops it, so server data changed in one test never reaches another. Private
 * activity fields are read through reflection. Asynchronous results are awaited with
 * Harness.waitFor, which idles the main looper between polls.
 */
package org.tormeza.ui;

import static org.junit.Assert.*;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.ItemizedOverlay;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.tormeza.R;

@RunWith(RobolectricTestRunner.class)
public class BikeRouteTest
{
    /**
     * Built anew in up for each test; every helper below acts on this instance.
     */
    BikeRouteActivity a;

    @Before public void up() throws Exception
    {
        // The server has to be up before the activity is built, because setup can already start
        // requests through the proxy.
        Harness.startServer();
        // The lat and lon extras set the start point: 30.2741 and 120.1636 become 30274100 and
        // 120163600 in the map's microdegrees, as the first test checks.
        Intent i = new Intent().putExtra("start", "武林广场").putExtra("lat", 30.2741).putExtra("lon", 120.1636);
        a = Robolectric.buildActivity(BikeRouteActivity.class, i).setup().get();
    }

    @After public void down() { Harness.stopServer(); }

    /**
     * performClick runs the click listener at once on the test thread, so any synchronous effect
     * can be asserted on the next line.
     */
    void click(int id) { a.findViewById(id).performClick(); }

    /**
     * getDeclaredField searches only the runtime class of o, not its superclasses, so the named
     * field must be declared there or NoSuchFieldException is thrown.
     */
    static Object field(Object o, String name) throws Exception
    {
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    String pop() throws Exception { return ((TextView) field(a, "popText")).getText().toString(); }

    /**
     * The showing flag is unboxed from Boolean, so it must be set, not null, when this is called.
     */
    boolean popShown() throws Exception { return (Boolean) field(a.popupOverlay, "showing"); }

    void search(String end) throws Exception
    {
        a.endInput.setText(end);
        // The toast record is reset before the click, so getTextOfLatestToast can only report a
        // toast raised by this search.
        ShadowToast.reset();
        click(R.id.route_search);
    }

    // J11: map at the station, suggestions, clear buttons, empty/unknown end, route steps, map tap hides popup
    @Test
    public void findsWalkingRouteAndStepsThroughIt() throws Exception
    {
        assertEquals(30274100, a.mapView.getMapCenter().getLatitudeE6());
        assertEquals(120163600, a.mapView.getMapCenter().getLongitudeE6());
        // The first overlay holds the start marker, and its first item carries the start name
        // passed in the intent as its snippet.
        assertEquals("武林广场", ((ItemizedOverlay) a.mapView.getOverlays().get(0)).getItem(0).getSnippet());
        assertEquals(View.GONE, a.endDeleteButton.getVisibility());

        a.endInput.setText("庆春");
        // Suggestions arrive asynchronously; waitFor polls up to 500 times, 20 ms apart, idling
        // the main looper each round.
        Harness.waitFor(() -> a.endAdapter != null);
        assertEquals("庆春路", a.endAdapter.getItem(0));
        assertEquals(View.VISIBLE, a.endDeleteButton.getVisibility());
        click(R.id.end_delete);
        assertEquals("", a.endInput.getText().toString());
        assertEquals(View.GONE, a.endDeleteButton.getVisibility());

        // An empty end is rejected with a toast straight from the click, so no waiting is needed
        // before the assert.
        search("");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        search("庆春路");
        // The route is fetched in the background, and the next button becomes visible only once
        // steps exist, so its visibility marks completion.
        Harness.waitFor(() -> a.nextButton.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, a.preButton.getVisibility());
        click(R.id.next);
        assertEquals("从武林广场出发", pop());
        assertTrue(popShown());
        click(R.id.next);
        // Passing pop() as the message puts the actual step text into the failure report when the
        // pattern does not match.
        assertTrue(pop(), pop().matches("向.+方向步行约\\d+米"));
        click(R.id.next);
        assertEquals("到达庆春路", pop());
        // Two steps back from the arrival step land on the first step again.
        click(R.id.pre);
        click(R.id.pre);
        assertEquals("从武林广场出发", pop());

        // Both events share downTime t, and the up event's time is 50 ms later, so the map gets a
        // short tap at pixel (5, 5).
        long t = SystemClock.uptimeMillis();
        a.mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        a.mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        assertFalse(popShown());

        search("火星基地");
        // Here the unknown end toast comes back asynchronously, unlike the empty-input toast, so
        // it is polled for.
        Harness.waitFor(() -> "杭州没有找到该地点".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.popupDialog.isShowing());

        // The start clear button resets the coordinates as well as the text; delta 0 requires them
        // to be exactly 0.
        click(R.id.start_delete);
        assertEquals("", a.startInput.getText().toString());
        assertEquals(0, a.startLat, 0);
        assertEquals(0, a.startLon, 0);
    }

    // J7 on BikeRoute: zoom buttons change the zoom, the scale follows, zoom-in disables at the top
    @Test
    public void zoomButtonsMoveScale() throws Exception
    {
        View scale = a.findViewById(R.id.scaleView);
        assertEquals("200米", scale.getContentDescription());
        // The map starts at zoom 15: one zoom-out gives 14 and a 500 m scale, and five zoom-ins
        // then reach 19, where the scale reads 20 m and zoom-in is disabled.
        click(R.id.zoomout);
        assertEquals(14, a.mapView.getZoomLevel(), 0);
        assertEquals("500米", scale.getContentDescription());
        for (int i = 0; i < 5; i++) click(R.id.zoomin);
        assertEquals(19, a.mapView.getZoomLevel(), 0);
        assertEquals("20米", scale.getContentDescription());
        assertFalse(a.findViewById(R.id.zoomin).isEnabled());
    }
}
