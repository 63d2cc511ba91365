// Stand-in for the Baidu map SDK's MKRoutePlan: the routes of one plan. Not Baidu's code.
package com.baidu.mapapi.search;

import java.util.ArrayList;

public class MKRoutePlan {
    final ArrayList<MKRoute> routes = new ArrayList<>();

    public MKRoute getRoute(int i) { return routes.get(i); }

    public int getNumRoutes() { return routes.size(); }
}
