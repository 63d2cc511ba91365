// Stand-in for the Baidu LBS cloud SDK's CloudPoiInfo: one POI of a geotable (extras "bid" = stop id). Not Baidu's code.
package com.baidu.mapapi.cloud;

import java.util.Map;

public class CloudPoiInfo {
    public double latitude, longitude;
    public String title, address;
    public Map<String, Object> extras;
}
