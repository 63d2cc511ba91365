/*
 * When a start-field suggestion is tapped, its toString text is copied into the start input and
 * the activity's endChanged flag is set to true. The cast requires a ListView.
 */
package org.tormeza.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class StartSuggestionClickListener implements AdapterView.OnItemClickListener {

	final BikeRouteActivity activity;
	
	StartSuggestionClickListener(BikeRouteActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> l, View v, int position, long id) {
		Object item = ((ListView) l).getItemAtPosition(position);
		activity.startInput.setText(item.toString());
		activity.endChanged = true;
	}

}
