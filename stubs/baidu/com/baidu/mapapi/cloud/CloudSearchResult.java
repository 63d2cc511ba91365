// Stand-in for the Baidu LBS cloud SDK's CloudSearchResult. Not Baidu's code.
package com.baidu.mapapi.cloud;

import java.util.List;

public class CloudSearchResult {
    public List<CloudPoiInfo> poiList;
}
