/*
 * Runs a place search for a tapped suggestion, using the item's toString as the keyword and the
 * city named by R.string.hangzhou, and logs a home_search_sug event. The result arrives in the
 * search listener's onGetPoiResult, the same as for a typed search.
 */
package org.tormeza.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.baidu.mobstat.StatService;

import org.tormeza.R;

class SuggestionItemClickListener implements ListView.OnItemClickListener {
    final HomeActivity activity;

    SuggestionItemClickListener(HomeActivity homeactivity) {
        super();
        activity = homeactivity;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        Object obj = ((ListView) adapterview).getItemAtPosition(i);
        activity.search.poiSearchInCity(activity.getString(R.string.hangzhou), obj.toString());
        StatService.onEvent(activity, "home_search_sug", "pass", 1);
    }
}
