/*
 * Receives the map SDK's general callbacks. A network state code of 2 shows the network error
 * toast through the application context, and other codes and permission states are ignored.
 */
package org.tormeza.ui;

import android.widget.Toast;

import com.baidu.mapapi.MKGeneralListener;

import org.tormeza.R;

public class AppGeneralListener implements MKGeneralListener {
    
    @Override
    public void onGetNetworkState(int iError) {
    	// 2: network connection failed
    	if (iError == 2) {
    		Toast.makeText(MainApplication.getInstance().getApplicationContext(), R.string.network_error, 
    				Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onGetPermissionState(int iError) {
    }
}
