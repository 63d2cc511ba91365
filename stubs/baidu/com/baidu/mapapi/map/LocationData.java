// Stand-in for the Baidu map SDK's LocationData: a position in degrees. Not Baidu's code.
package com.baidu.mapapi.map;

public class LocationData {
    public double latitude, longitude;
}
