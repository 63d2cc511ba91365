// Stand-in for the Baidu map SDK's MKPoiInfo: one found place. Not Baidu's code.
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKPoiInfo {
    public GeoPoint pt;
    public String name;
    public String address;
}
