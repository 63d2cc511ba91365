// Stand-in for the Baidu social share SDK's IBaiduListener. Not Baidu's code.
package com.baidu.cloudsdk;

import org.json.JSONArray;
import org.json.JSONObject;

public interface IBaiduListener {
    void onCancel();

    void onComplete();

    void onComplete(JSONArray result);

    void onComplete(JSONObject result);

    void onError(BaiduException e);
}
