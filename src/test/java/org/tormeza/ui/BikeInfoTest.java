/*
 * Robolectric test of BikeInfoActivity against the local server that Harness runs. One test walks
 * the screen: the detail fields, a refresh, collecting and uncollecting, the route and share
 * intents, a refresh with the server stopped, and back.
 */
package org.tormeza.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageButton;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.tormeza.R;
import org.tormeza.a.BikeDao;

@RunWith(RobolectricTestRunner.class)
public class BikeInfoTest
{
    BikeInfoActivity a;

    @Before public void up() throws Exception
    {
        // The server starts before the activity is built, so requests made from setup can reach
        // it.
        Harness.startServer();
        // total 30 and bollow 12 give 30 - 12 = 18 spaces to return, the last value checked below.
        Intent i = new Intent().putExtra("bid", 12).putExtra("name", "武林广场服务点").putExtra("address", "延安路")
                .putExtra("latitude", 30.2745).putExtra("longitude", 120.1628).putExtra("total", 30).putExtra("bollow", 12)
                .putExtra("telephone", "0571-85100012").putExtra("serviceTime", "06:00-21:00").putExtra("area", "下城区")
                .putExtra("isOnDuty", "1").putExtra("isAllDay", "0");
        a = Robolectric.buildActivity(BikeInfoActivity.class, i).setup().get();
    }

    @After public void down() { Harness.stopServer(); }

    String text(int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    void click(int id) { a.findViewById(id).performClick(); }

    /**
     * Opens a fresh BikeDao and closes it after checking id "12", so the test reads what is
     * stored, not the activity's state.
     */
    boolean saved() { BikeDao d = new BikeDao(a); boolean r = d.hasBike("12"); d.close(); return r; }

    /**
     * Reads the resource id the collect button's drawable was made from.
     */
    int icon() { return shadowOf(((ImageButton) a.findViewById(R.id.bike_collect)).getDrawable()).getCreatedFromResId(); }

    // J10: details, refresh, collect/uncollect, route, share, failed refresh, back
    @Test
    public void showsRefreshesCollectsRoutesSharesAndCloses() throws Exception
    {
        assertEquals("武林广场服务点 延安路 0571-85100012 06:00-21:00 下城区 是 否 12 18", String.join(" ", text(R.id.name),
                text(R.id.address), text(R.id.tel), text(R.id.opendate), text(R.id.area), text(R.id.duty),
                text(R.id.allday), text(R.id.bollow_num), text(R.id.return_num)));
        JSONArray bikes = Harness.server.data.getJSONArray("bikes");
        for (int k = 0; k < bikes.length(); k++)
            if (bikes.getJSONObject(k).getInt("id") == 12) bikes.getJSONObject(k).put("bollow", 7);
        click(R.id.bike_flush);
        // waitFor polls until the condition holds, as the refresh completes asynchronously.
        Harness.waitFor(() -> text(R.id.bollow_num).equals("7"));
        assertEquals("23", text(R.id.return_num));
        assertFalse(a.dialog.isShowing());

        click(R.id.bike_collect);
        assertTrue(saved());
        assertEquals(R.drawable.collected, icon());
        click(R.id.bike_collect);
        assertFalse(saved());
        assertEquals(R.drawable.collect, icon());

        click(R.id.bike_route);
        Intent r = shadowOf(a).getNextStartedActivity();
        assertEquals(BikeRouteActivity.class.getName(), r.getComponent().getClassName());
        assertEquals("武林广场服务点", r.getStringExtra("start"));
        assertEquals(30.2745, r.getDoubleExtra("lat", 0), 1e-9);
        assertEquals(120.1628, r.getDoubleExtra("lon", 0), 1e-9);

        click(R.id.bike_share);
        Intent s = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, s.getAction());
        String t = ((Intent) s.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(t, t.contains("武林广场服务点，可借7辆自行车，可还23辆自行车"));

        // With the server stopped the refresh fails, so the screen should show a toast, zero
        // counts and a closed dialog.
        Harness.server.stop();
        click(R.id.bike_flush);
        Harness.waitFor(() -> "暂无自行车点数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0 0", text(R.id.bollow_num) + " " + text(R.id.return_num));
        assertFalse(a.dialog.isShowing());

        click(R.id.bike_back);
        // Back only finishes the activity.
        assertTrue(a.isFinishing());
    }
}
