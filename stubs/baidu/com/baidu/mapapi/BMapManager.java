// Stand-in for the Baidu map SDK's BMapManager: reports the network state; no key is valid and nothing depends on it. Not Baidu's code.
package com.baidu.mapapi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class BMapManager {
    private final Context context;

    public BMapManager(Context context) {
        this.context = context;
    }

    public boolean init(String key, MKGeneralListener listener) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo net = cm == null ? null : cm.getActiveNetworkInfo();
        if (net == null || !net.isConnected()) listener.onGetNetworkState(2);
        listener.onGetPermissionState(1); // the key is never checked, so it is never reported valid
        return true;
    }
}
