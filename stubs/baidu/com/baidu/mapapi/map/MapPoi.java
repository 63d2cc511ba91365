// Stand-in for the Baidu map SDK's MapPoi (a tapped base-map POI; the plain map has none). Not Baidu's code.
package com.baidu.mapapi.map;

public class MapPoi {
}
