// Stand-in for the Baidu location SDK's LocationClient: hands on Android's last known location. Not Baidu's code.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class LocationClient {
    private final Context context;
    private BDLocationListener listener;
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        this.listener = listener;
    }

    public void start() {
        started = true;
        requestLocation();
    }

    public void stop() {
        started = false;
    }

    /** 0 when a fix is on its way, 1 when stopped or there is no fix. */
    public int requestLocation() {
        if (!started || listener == null) return 1;
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix;
        try {
            fix = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (fix == null) fix = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException e) {
            fix = null;
        }
        if (fix == null) return 1;
        BDLocation location = new BDLocation(fix.getLatitude(), fix.getLongitude());
        new Handler(Looper.getMainLooper()).post(() -> {
            if (started) listener.onReceiveLocation(location);
        });
        return 0;
    }
}
