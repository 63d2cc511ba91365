package org.tormeza.ui;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import transitserver.TransitServer;

/** Runs the transit server stand-in behind the JVM's proxy and lets the app's threads finish. */
final class Harness
{
    static TransitServer server;

    static void startServer() throws java.io.IOException
    {
        server = TransitServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    static void stopServer()
    {
        if (server != null)
        {
            server.stop();
            server = null;
        }
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** Idles the main looper until the condition holds, letting worker threads and tasks post back. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException
    {
        for (int i = 0; i < 500; i++)
        {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
            {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not reached");
    }

    /** Waits for the serial AsyncTask executor, then runs what its tasks posted to the main looper. */
    static void drain() throws Exception
    {
        background();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the serial AsyncTask executor only; what its tasks posted waits on the main looper. */
    static void background() throws Exception
    {
        FutureTask<Void> f = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(f);
        f.get(10, TimeUnit.SECONDS);
    }

    /** Lays the list out so that row i exists as a child view. */
    static View row(ListView l, int i)
    {
        l.measure(1 << 30 | 480, 1 << 30 | 4000);
        l.layout(0, 0, 480, 4000);
        return l.getChildAt(i);
    }

    /** The texts of the given views inside v, each after a "|". */
    static String t(View v, int... ids)
    {
        String s = "";
        for (int id : ids) s += "|" + ((TextView) v.findViewById(id)).getText();
        return s;
    }

    /** Gives the device a position, as its GPS would. */
    static void at(double lat, double lon)
    {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    static void later(int seconds)
    {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
