/*
 * Robolectric tests of the limits and failure paths of the transit screens: the caps on saved
 * favourites in StationDao and BikeDao, a stop with no lines, a stopped server, and reversing a
 * line's direction. The helpers stop and line build a screen from intent extras and call drain
 * before returning, so callers see the finished load. Some tests call Harness.server.stop()
 * partway through, and the @After still calls stopServer afterwards.
 */
package org.tormeza.ui;

import static org.junit.Assert.*;
import static org.tormeza.ui.Harness.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.*;
import android.widget.*;
import java.util.concurrent.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;
import org.tormeza.R;
import org.tormeza.a.*;

@RunWith(RobolectricTestRunner.class)
public class TransitRulesTest
{
    @Before public void up() throws Exception { Harness.startServer(); }
    @After public void down() { Harness.stopServer(); }

    private static BuslistActivity stop(String id) throws Exception
    {
        BuslistActivity a = Robolectric.buildActivity(BuslistActivity.class, new Intent().putExtra("name", "站").putExtra("id", id)).setup().get();
        drain();
        return a;
    }

    private static BusInfoActivity line(String direct, String end) throws Exception
    {
        BusInfoActivity a = Robolectric.buildActivity(BusInfoActivity.class, new Intent().putExtra("id", "101")
                .putExtra("direct", direct).putExtra("endId", end).putExtra("stationId", "1001")).setup().get();
        drain();
        return a;
    }

    private static String ends(BusInfoActivity a)
    {
        return ((TextView) a.findViewById(R.id.bus_startstation)).getText() + "-" + ((TextView) a.findViewById(R.id.bus_endstation)).getText();
    }

    // Rule: at most ten saved lines and ten bikes, delete removes only its own pair, and the line list then shows collect_fail
    @Test
    public void capOfTenAndDelete() throws Exception
    {
        StationDao s = new StationDao(RuntimeEnvironment.getApplication());
        BikeDao b = new BikeDao(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 10; i++)
            assertTrue(s.addStation("1002", "" + (200 + i)) & b.addBike(100 + i));
        // The | operator likewise calls both adds, so the eleventh station and the eleventh bike
        // must each be refused.
        assertFalse(s.addStation("1001", "101") | b.addBike(12));
        s.deleteStation("1002", "200");
        b.deleteBike("100");
        assertFalse(s.hasStation("1002", "200") | b.hasBike("100"));
        assertTrue(s.hasStation("1002", "201") & b.hasBike("101"));
        // Deleting one pair frees exactly one slot, so re-adding 1002/200 fills the table back up
        // to ten. The list click below must therefore hit the cap.
        assertTrue(s.addStation("1002", "200"));

        ListView l = stop("1001").listView;
        // 1 << 30 is MeasureSpec.EXACTLY, so the list is measured at exactly 480×4000 and then
        // laid out, which creates its rows. Without this, getChildAt(0) would return null.
        l.measure(1 << 30 | 480, 1 << 30 | 4000);
        l.layout(0, 0, 480, 4000);
        l.getChildAt(0).findViewById(R.id.bus_collect).performClick();
        assertEquals("收藏失败，最多收藏10个", ShadowToast.getTextOfLatestToast());
        assertFalse(s.hasStation("1001", "101"));
    }

    // Rule: a stop without lines and a stopped server both end loading with station_no_bus and an empty list
    @Test
    public void stopWithoutLines() throws Exception
    {
        assertEquals(0, stop("9999").listView.getCount());
        assertEquals("该站点暂无公交线路", ShadowToast.getTextOfLatestToast());
        Harness.server.stop();
        // The toast is reset so that the next assertion can only pass on a toast shown for the
        // load against the stopped server.
        ShadowToast.reset();
        BuslistActivity a = stop("1001");
        assertEquals("该站点暂无公交线路", ShadowToast.getTextOfLatestToast());
        assertEquals(0, a.listView.getCount());
        assertFalse(a.loadingDialog.isShowing());
    }

    // Rule: with the server stopped both favourites lists and the line screen end loading, empty, without a crash
    @Test
    public void serverDown() throws Exception
    {
        new BikeDao(RuntimeEnvironment.getApplication()).addBike(12);
        new StationDao(RuntimeEnvironment.getApplication()).addStation("1001", "101");
        Harness.server.stop();
        CollectActivity c = Robolectric.setupActivity(CollectActivity.class);
        drain();
        BikeCollectFragment bf = (BikeCollectFragment) c.getSupportFragmentManager().findFragmentById(R.id.collect_bike);
        CollectStationFragment sf = (CollectStationFragment) c.getSupportFragmentManager().findFragmentById(R.id.collect_station);
        // Because the two counts are summed and neither can be negative, this passes only when
        // both lists are empty.
        assertEquals(0, bf.listView.getCount() + sf.listView.getCount());
        assertFalse(bf.loadingDialog.isShowing() || sf.loadingDialog.isShowing());
    }

    // Rule: the reverse button turns direction 2 into 1
    @Test
    public void reverseFromDirectionTwo() throws Exception
    {
        // With direct 2 and end 1006 the line shows 庆春路-环城北路. After the reverse button and a
        // drain, the two ends must be swapped.
        BusInfoActivity a = line("2", "1006");
        assertEquals("庆春路-环城北路", ends(a));
        a.findViewById(R.id.bus_travel_back).performClick();
        drain();
        assertEquals("环城北路-庆春路", ends(a));
    }
}
