/*
 * Opens the stop screen for 武林广场 and checks the line rows, with distance and minutes or a
 * no-arrival text. It also checks the 60 s refresh, toggling a saved stop in the local database,
 * sharing, opening a line and going back. A server arrival is edited mid-test, so the refresh is
 * seen first after only the worker has run and then after the main looper has run.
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
import org.tormeza.R;

@RunWith(RobolectricTestRunner.class)
public class BuslistTest
{
    @Before public void up() throws Exception { Harness.startServer(); }
    @After public void down() { Harness.stopServer(); }

    // J8: lines at a stop with distance/minutes, 60 s refresh, collect/uncollect, share, open a line, back
    @Test
    public void linesAtStop() throws Exception
    {
        BuslistActivity a = Robolectric.buildActivity(BuslistActivity.class,
                new Intent().putExtra("name", "武林广场").putExtra("id", "1001")).setup().get();
        drain();
        // Six rows, one per line and direction serving the stop; row 0 shows a bus 420 m away and
        // 1 minute out.
        assertEquals(6, a.listView.getCount());
        assertEquals("|7路|庆春路|420|1", t(row(a.listView, 0), R.id.bus_id, R.id.bus_end, R.id.bus_distance_min, R.id.bus_time_min));
        // A line with no bus due shows the no-arrival title and an empty minutes field.
        assertEquals("|7路|环城北路|暂无到站信息|", t(row(a.listView, 1), R.id.bus_id, R.id.bus_end, R.id.bus_distance_title, R.id.bus_time_min));

        Harness.server.data.getJSONArray("lines").getJSONObject(0).getJSONObject("1").getJSONArray("arrival").put(3, "900");
        Harness.later(60);
        background();
        // Rows are swapped on the main thread only: until then the list holds the old row
        assertEquals("420", ((java.util.Map) a.listView.getItemAtPosition(0)).get("arrival"));
        drain();
        // After the main looper runs, row 0 shows 900 m and 3 minutes.
        assertEquals("|900|3", t(row(a.listView, 0), R.id.bus_distance_min, R.id.bus_time_min));

        ImageView icon = row(a.listView, 0).findViewById(R.id.bus_collect);
        // Each click toggles the stop and line pair in the database and swaps the icon between
        // collected and collect.
        icon.performClick();
        assertTrue(a.dbHelper.hasStation("1001", "101"));
        assertEquals(R.drawable.collected, shadowOf(icon.getDrawable()).getCreatedFromResId());
        icon.performClick();
        assertFalse(a.dbHelper.hasStation("1001", "101"));
        assertEquals(R.drawable.collect, shadowOf(icon.getDrawable()).getCreatedFromResId());

        a.findViewById(R.id.buslist_share).performClick();
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text names the stop, the count of six lines and each bus now arriving with its
        // metres and minutes.
        assertEquals("武林广场车站，可换乘6条公交线路。实时到站：7路[900米/3分钟]；155路[500米/2分钟]；155路[1500米/5分钟]；"
                + "APP下载：http://transit.example/app/app.apk", send.getStringExtra(Intent.EXTRA_TEXT));

        a.listView.performItemClick(row(a.listView, 0), 0, 0);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(BusInfoActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("101 1 1007 1001", i.getStringExtra("id") + " " + i.getStringExtra("direct") + " "
                + i.getStringExtra("endId") + " " + i.getStringExtra("stationId"));

        a.findViewById(R.id.buslist_back).performClick();
        assertTrue(a.isFinishing());
    }
}
