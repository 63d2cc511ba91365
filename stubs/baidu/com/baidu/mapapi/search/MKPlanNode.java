// Stand-in for the Baidu map SDK's MKPlanNode: a route end given by name and/or point. Not Baidu's code.
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKPlanNode {
    public String name;
    public GeoPoint pt;
}
