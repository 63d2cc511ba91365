// Stand-in for the Baidu LBS cloud SDK's NearbySearchInfo: a nearby query ("lon,lat", radius in metres). Not Baidu's code.
package com.baidu.mapapi.cloud;

public class NearbySearchInfo {
    public String ak;
    public int geoTableId;
    public int radius;
    public String location;
    public int pageSize;
}
