package org.tormeza.ui;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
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

    static void later(int seconds)
    {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
