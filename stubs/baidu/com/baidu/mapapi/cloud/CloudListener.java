// Stand-in for the Baidu LBS cloud SDK's CloudListener. Not Baidu's code.
package com.baidu.mapapi.cloud;

public interface CloudListener {
    void onGetSearchResult(CloudSearchResult result, int error);
}
