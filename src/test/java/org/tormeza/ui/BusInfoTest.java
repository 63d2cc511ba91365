/*
 * Opens the bus-line screen for a line, a direction and a current stop, and checks the summary
 * header, the stop list with its current-stop and arriving-bus icons, sharing, opening a stop, the
 * timed reload and reversing direction. A second test covers loading and refreshing with the
 * server stopped. Screens are built with open, which drains background work so their views are
 * already filled when it returns. Server data is edited in place between reloads to see which
 * screens pick it up.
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

@RunWith(RobolectricTestRunner.class)
public class BusInfoTest
{
    @Before public void up() throws Exception { Harness.startServer(); }
    @After public void down() { Harness.stopServer(); }

    /**
     * Gives the drawable resource id an ImageView's image was created from, or 0 when it has no
     * image, so rows can be compared with R.drawable constants.
     */
    private static int icon(View row, int id)
    {
        ImageView v = row.findViewById(id);
        return v.getDrawable() == null ? 0 : shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    private static BusInfoActivity open(String line, String end) throws Exception
    {
        // Every screen here opens at stop 1001 in direction "1"; only the line id and end stop id
        // vary.
        BusInfoActivity a = Robolectric.buildActivity(BusInfoActivity.class, new Intent().putExtra("id", line).putExtra("direct", "1")
                .putExtra("endId", end).putExtra("stationId", "1001").putExtra("stationName", "武林广场")).setup().get();
        // drain waits for the serial AsyncTask executor and then runs what the tasks posted, so
        // the header and list are filled before the caller asserts.
        drain();
        return a;
    }

    // J9: summary, stops with current stop and buses, share, open a stop, 30 s reload only while buses run, reverse
    @Test
    public void oneLine() throws Exception
    {
        BusInfoActivity a = open("101", "1007");
        View w = a.getWindow().getDecorView();
        // t prefixes each text with "|", so nine ids give a string that starts with "|" and has
        // nine fields in id order.
        assertEquals("|7路|环城北路|庆春路|05:30|22:30|2|元|1.8|元", t(w, R.id.bus_line_name, R.id.bus_startstation, R.id.bus_endstation,
                R.id.bus_starttime, R.id.bus_endtime, R.id.bus_price, R.id.bus_price_tail, R.id.bus_seasonprice, R.id.bus_seasonprice_tail));
        assertFalse(a.loadingDialog.isShowing());
        assertEquals(6, a.listView.getCount());
        assertEquals("|武林广场", t(row(a.listView, 3), R.id.businfo_item_station));
        // Row 3 is the current stop, 武林广场, and gets the current-stop sign, while row 2 gets the
        // plain sign.
        assertEquals(R.drawable.businfo_item_sign_cur, icon(row(a.listView, 3), R.id.businfo_item_sign));
        assertEquals(R.drawable.businfo_item_sign, icon(row(a.listView, 2), R.id.businfo_item_sign));
        // Only rows with a bus on the way get the arrival image; row 2 has none, so icon returns
        // 0.
        assertEquals(R.drawable.real_bus_new, icon(row(a.listView, 1), R.id.businfo_arrival));
        assertEquals(0, icon(row(a.listView, 2), R.id.businfo_arrival));

        a.findViewById(R.id.bus_share).performClick();
        // Share starts a chooser, and the text to send is in the intent wrapped under
        // EXTRA_INTENT; getNextStartedActivity also removes it from the queue.
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("公交7路从环城北路开往庆春路，首班：05:30，末班：22:30。当前共有3辆公交车行驶在路上。"
                + "APP下载：http://transit.example/app/app.apk", send.getStringExtra(Intent.EXTRA_TEXT));

        // Clicking row 4 opens the line list for that stop, passing its name and id.
        a.listView.performItemClick(row(a.listView, 4), 4, 4);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(BuslistActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("凤起路 1003", i.getStringExtra("name") + " " + i.getStringExtra("id"));

        View none = open("103", "1004").getWindow().getDecorView();
        assertEquals("|328路|2|元|无|", t(none, R.id.bus_line_name, R.id.bus_price, R.id.bus_price_tail, R.id.bus_seasonprice, R.id.bus_seasonprice_tail));
        Harness.server.data.getJSONArray("lines").getJSONObject(0).put("name", "7路夜");
        Harness.server.data.getJSONArray("lines").getJSONObject(2).put("name", "328路夜");
        Harness.later(30);
        drain();
        assertEquals("|7路夜", t(w, R.id.bus_line_name));
        assertEquals("|328路", t(none, R.id.bus_line_name));

        // Reversing swaps the start and end in the header, and the stop list now begins at the
        // former end, 庆春路.
        a.findViewById(R.id.bus_travel_back).performClick();
        drain();
        assertEquals("|庆春路|环城北路", t(w, R.id.bus_startstation, R.id.bus_endstation));
        assertEquals("|庆春路", t(row(a.listView, 0), R.id.businfo_item_station));
    }

    // J9 rule: with the server down, opening a line does not crash, and a refresh keeps the stops; both tell the error
    @Test
    public void serverDown() throws Exception
    {
        BusInfoActivity a = open("101", "1007");
        // Stopping the server keeps the proxy properties, so later requests fail against the
        // closed port instead of going out directly.
        Harness.server.stop();
        BusInfoActivity none = open("103", "1004");
        // Opening a line while the server is down must still finish and close the loading dialog.
        assertFalse(none.loadingDialog.isShowing());
        a.findViewById(R.id.bus_flush).performClick();
        // After the worker alone has run, the adapter's six stops are still there: a failed
        // refresh does not clear them.
        background();
        assertEquals(6, a.lines.size());
        // The main-thread part then keeps six rows, closes the dialog and shows the network error
        // toast.
        drain();
        assertEquals(6, a.listView.getCount());
        assertFalse(a.loadingDialog.isShowing());
        assertEquals(a.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
    }
}
