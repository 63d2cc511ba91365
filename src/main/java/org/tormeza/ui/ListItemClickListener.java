/*
 * Handles taps in BikeCollectFragment's list by fetching the tapped row as a string map, and does
 * nothing further with it.
 */
package org.tormeza.ui;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class ListItemClickListener implements AdapterView.OnItemClickListener {
	
	final BikeCollectFragment listActivity;

	ListItemClickListener(BikeCollectFragment activity) {
		listActivity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> av, View view, int i, long l) {
		HashMap<String,String> item = (HashMap<String,String>)listActivity.listView.getItemAtPosition(i);
	}

}
