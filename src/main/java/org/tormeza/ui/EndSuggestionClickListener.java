/*
 * When an end-field suggestion is tapped, its toString text is copied into the end input and
 * endChanged is set to true. The cast requires the adapter view to be a ListView.
 */
package org.tormeza.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class EndSuggestionClickListener implements AdapterView.OnItemClickListener {

	final BikeRouteActivity activity;
	
	EndSuggestionClickListener(BikeRouteActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> l, View v, int position, long id) {
		Object item = ((ListView) l).getItemAtPosition(position);
		activity.endInput.setText(item.toString());
		activity.endChanged = true;
	}

}
