package org.tormeza.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest
{
    @Before public void up() throws Exception { Harness.startServer(); }
    @After public void down() { Harness.stopServer(); }

    @Test
    public void startsEverything() throws Exception
    {
        WelcomeActivity w = Robolectric.setupActivity(WelcomeActivity.class);
        Harness.later(5);
        Intent i = shadowOf(w).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), i.getComponent().getClassName());
        GuideActivity g = Robolectric.buildActivity(GuideActivity.class, i).setup().get();
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        android.location.Location loc = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        loc.setLatitude(30.2741); loc.setLongitude(120.1636);
        shadowOf((android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE)).setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, loc);
        HomeActivity h = Robolectric.setupActivity(HomeActivity.class);
        Harness.waitFor(() -> h.mapView.getOverlays().size() > 0);
        Harness.waitFor(() -> h.mapView.getOverlays().size() > 1);
        System.out.println("OVERLAYS " + h.mapView.getOverlays());
        h.findViewById(org.tormeza.R.id.home_switch).performClick();
        Harness.waitFor(() -> h.mapView.getOverlays().size() > 2);
        System.out.println("OVERLAYS " + h.mapView.getOverlays());
    }
}
