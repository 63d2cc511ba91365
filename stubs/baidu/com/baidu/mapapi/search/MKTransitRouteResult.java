// Stand-in for the Baidu map SDK's MKTransitRouteResult (a result type the listeners name; the stand-in never fills it). Not Baidu's code.
package com.baidu.mapapi.search;

public class MKTransitRouteResult {
}
