package org.tormeza.ui;

import android.app.Application;

import com.baidu.mapapi.BMapManager;

/**
 * Holds the map manager that the map screens create, reachable from listeners without an activity.
 */
public class MainApplication extends Application
{
    private static MainApplication instance;

    public BMapManager mapManager;

    public static MainApplication getInstance()
    {
        return instance;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        instance = this;
    }
}
