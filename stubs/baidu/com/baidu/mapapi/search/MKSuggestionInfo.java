// Stand-in for the Baidu map SDK's MKSuggestionInfo: one suggested place name. Not Baidu's code.
package com.baidu.mapapi.search;

public class MKSuggestionInfo {
    public String key;
    public String city;
}
