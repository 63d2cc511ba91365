// Stand-in for the Baidu map SDK's MKSuggestionResult. Not Baidu's code.
package com.baidu.mapapi.search;

import java.util.ArrayList;

public class MKSuggestionResult {
    final ArrayList<MKSuggestionInfo> suggestions = new ArrayList<>();

    public ArrayList<MKSuggestionInfo> getAllSuggestions() { return suggestions; }
}
