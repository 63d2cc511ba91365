/*
 * Empties the home search box when its clear button is tapped, hiding the button first if it is
 * showing.
 */
package org.tormeza.ui;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener {
    final HomeActivity activity;

    ClearSearchClickListener(HomeActivity homeactivity) {
        super();
        activity = homeactivity;
    }

    public void onClick(View view) {
        if (activity.deleteButton.isShown())
            activity.deleteButton.setVisibility(View.GONE);
        activity.searchBox.setText("");
    }
}
