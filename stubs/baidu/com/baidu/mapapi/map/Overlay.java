// Stand-in for the Baidu map SDK's Overlay base class (plain: draws nothing). Not Baidu's code.
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class Overlay {
    /** A tap at p, with the hit tolerance in micro-degrees; true when this overlay consumed it. */
    boolean tap(GeoPoint p, double tolLatE6, double tolLonE6, MapView mapView) {
        return false;
    }
}
