/*
 * Starts a place search in the city named by R.string.hangzhou when the keyboard action fires on
 * the home search box, or shows a toast if the box is empty. It reads searchBox directly, not the
 * TextView passed in. Returning false leaves the action unconsumed, so the default handling still
 * runs.
 */
package org.tormeza.ui;

import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;

import org.tormeza.R;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final HomeActivity activity;

    SearchEditorActionListener(HomeActivity homeactivity) {
        super();
        activity = homeactivity;
    }

    public boolean onEditorAction(TextView textview, int i, KeyEvent keyevent) {
        String stationName = activity.searchBox.getText().toString();
        if (stationName.equals("")) {
            Toast.makeText(activity, R.string.search_word_empty, Toast.LENGTH_SHORT).show();
        } else {
            activity.search.poiSearchInCity(activity.getString(R.string.hangzhou), stationName);
            StatService.onEvent(activity, "home_search", "pass", 1);
        }
        return false;
    }
}
