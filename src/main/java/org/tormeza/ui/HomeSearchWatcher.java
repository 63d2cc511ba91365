/*
 * Watches the home search box. Each non-empty change asks the map search for suggestions in the
 * city named by R.string.hangzhou, and the results arrive later through the search object's
 * listener. afterTextChanged shows or hides the clear button.
 */
package org.tormeza.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import org.tormeza.R;

class HomeSearchWatcher implements TextWatcher {
    final HomeActivity activity;

    HomeSearchWatcher(HomeActivity homeactivity) {
        super();
        activity = homeactivity;
    }

    /**
     * The clear button shows only while there is text; isShown skips redundant changes.
     */
    public void afterTextChanged(Editable editable) {
        if (editable.length() == 0) {
            if (activity.deleteButton.isShown())
                activity.deleteButton.setVisibility(View.GONE);
        } else if (!activity.deleteButton.isShown())
            activity.deleteButton.setVisibility(View.VISIBLE);
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // An empty box sends no suggestion request.
        if (s.length() > 0) {
            activity.search.suggestionSearch(s.toString(), activity.getString(R.string.hangzhou));
        }
    }
}
