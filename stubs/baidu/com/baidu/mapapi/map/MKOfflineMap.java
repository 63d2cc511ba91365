// Stand-in for the Baidu map SDK's MKOfflineMap: the plain map has no tiles, so no download starts. Not Baidu's code.
package com.baidu.mapapi.map;

public class MKOfflineMap {
    public boolean start(int cityCode) {
        return false;
    }
}
