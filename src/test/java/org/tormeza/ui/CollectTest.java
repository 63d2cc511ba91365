/*
 * Checks the favourites screen. One bike station and one line at a stop are saved to the local
 * database first; the screen's two fragments then list them with live data from the server. The
 * test follows both refreshes, including one with the server stopped, then share, route and open
 * actions, removing both entries, the empty texts and back. Server data is edited between
 * refreshes so each fragment's update is visible.
 */
package org.tormeza.ui;

import static org.junit.Assert.*;
import static org.tormeza.ui.Harness.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.*;
import android.view.View;
import android.widget.*;
import java.util.concurrent.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;
import org.tormeza.R;
import org.tormeza.a.*;

@RunWith(RobolectricTestRunner.class)
public class CollectTest
{
    @Before public void up() throws Exception { Harness.startServer(); }
    @After public void down() { Harness.stopServer(); }

    // J12: saved bike and line listed, both refresh, share/route/open/uncollect, back, empty texts
    @Test
    public void favourites() throws Exception
    {
        // Entries are stored before the activity exists, so the fragments find them on their first
        // load.
        BikeDao bikes = new BikeDao(RuntimeEnvironment.getApplication());
        StationDao lines = new StationDao(RuntimeEnvironment.getApplication());
        bikes.addBike(12);
        lines.addStation("1001", "101");
        CollectActivity a = Robolectric.setupActivity(CollectActivity.class);
        drain();
        // Each fragment is found by the id of the container it sits in.
        BikeCollectFragment bf = (BikeCollectFragment) a.getSupportFragmentManager().findFragmentById(R.id.collect_bike);
        CollectStationFragment sf = (CollectStationFragment) a.getSupportFragmentManager().findFragmentById(R.id.collect_station);
        // Station 12 shows 12 bikes to borrow and 18 to return, 30 docks minus 12.
        assertEquals("|武林广场服务点|12|18", t(row(bf.listView, 0), R.id.name, R.id.bollow_num, R.id.return_num));
        assertEquals("|7路|武林广场|420|1", t(row(sf.listView, 0), R.id.bus_id, R.id.bus_current, R.id.bus_distance_min, R.id.bus_time_min));

        Harness.server.data.getJSONArray("lines").getJSONObject(0).getJSONObject("1").getJSONArray("arrival").put(3, "900");
        Harness.server.data.getJSONArray("bikes").getJSONObject(0).put("bollow", 20);
        Harness.later(60);
        drain();
        // After the first 60 s the line row shows 3 minutes.
        assertEquals("|3", t(row(sf.listView, 0), R.id.bus_time_min));
        Harness.later(60);
        drain();
        // After a further 60 s the bike row shows 20 to borrow and 10 to return, again out of 30.
        assertEquals("|20|10", t(row(bf.listView, 0), R.id.bollow_num, R.id.return_num));
        // Both refresh with the server down: rows stay, untouched until the main thread, and the error is told
        Harness.server.stop();
        // Advancing 120 s passes both refresh times while the server is down.
        Harness.later(120);
        background();
        // One bike and one station are still held, 1 + 1 = 2, after the failed fetches.
        assertEquals(2, bf.bikes.size() + sf.stations.size());
        drain();
        assertEquals("|20|10|3", t(row(bf.listView, 0), R.id.bollow_num, R.id.return_num) + t(row(sf.listView, 0), R.id.bus_time_min));
        assertEquals(a.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());

        row(bf.listView, 0).findViewById(R.id.bike_share).performClick();
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("租赁点：武林广场服务点，可借20辆自行车，可还10辆自行车。"));
        // The route button opens the bike route screen at this station's name and coordinates.
        row(bf.listView, 0).findViewById(R.id.bike_route).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(BikeRouteActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("武林广场服务点 30.2745 120.1628", i.getStringExtra("start") + " " + i.getDoubleExtra("lat", 0) + " " + i.getDoubleExtra("lon", 0));
        // Tapping the saved line opens the bus-line screen with the same extras as the stop screen
        // sends.
        sf.listView.performItemClick(row(sf.listView, 0), 0, 0);
        i = shadowOf(a).getNextStartedActivity();
        assertEquals(BusInfoActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("101 1 1007 1001", i.getStringExtra("id") + " " + i.getStringExtra("direct") + " "
                + i.getStringExtra("endId") + " " + i.getStringExtra("stationId"));

        // Both collect buttons remove their entries: the lists empty and the database no longer
        // has them.
        row(bf.listView, 0).findViewById(R.id.bike_collect).performClick();
        row(sf.listView, 0).findViewById(R.id.bus_collect).performClick();
        assertEquals(0, bf.listView.getCount() + sf.listView.getCount());
        assertFalse(bikes.hasBike("12") || lines.hasStation("1001", "101"));
        // Each fragment's empty view is android.R.id.empty inside its container, and both must be
        // on screen.
        TextView be = (TextView) a.findViewById(R.id.collect_bike).findViewById(android.R.id.empty);
        TextView se = (TextView) a.findViewById(R.id.collect_station).findViewById(android.R.id.empty);
        assertEquals("还没有收藏自行车点 还没有收藏公交站", be.getText() + " " + se.getText());
        assertTrue(be.isShown() && se.isShown());
        a.findViewById(R.id.collect_back).performClick();
        assertTrue(a.isFinishing());
    }
}
