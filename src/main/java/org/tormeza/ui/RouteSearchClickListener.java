/*
 * Handles the route search button on the bike route screen: it checks both text inputs, hides the
 * keyboard, shows a loading dialog stored as activity.popupDialog, and starts a walking route
 * search through activity.search from the typed start to the typed end.
 */
package org.tormeza.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.baidu.mapapi.search.MKPlanNode;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import org.tormeza.R;

class RouteSearchClickListener implements OnClickListener {
	final BikeRouteActivity activity;

	RouteSearchClickListener(BikeRouteActivity activity) {
		this.activity = activity;
	}

	/**
	 * 路线查询
	 */
	public void onClick(View v) {
		String startSearch = activity.startInput.getText().toString();
		String endSearch = activity.endInput.getText().toString();
		// If either box is empty, the search stops with a search_word_empty toast.
		if (startSearch.length() == 0 || endSearch.length() == 0) {
			Toast.makeText(
					activity,
					R.string.search_word_empty,
					Toast.LENGTH_SHORT).show();
		} else {
			// Hide virtual keyboard
			InputMethodManager imm = (InputMethodManager) activity.getApplicationContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);

			// startChanged decides which box's window token is used to hide the keyboard and which
			// box loses focus; when it is false the end box is used.
			if (activity.startChanged) {
				imm.hideSoftInputFromWindow(activity.startInput.getWindowToken(),
						0);
				activity.startInput.clearFocus();
			} else {
				imm.hideSoftInputFromWindow(activity.endInput.getWindowToken(), 0);
				activity.endInput.clearFocus();
			}

			activity.popupDialog = new Dialog(activity,
					R.style.LodingDialog);
			activity.popupDialog.setContentView(R.layout.loading_dialog);
			activity.popupDialog.show();

			// 设置起点、终点信息
			MKPlanNode stNode = new MKPlanNode();
			stNode.name = startSearch;

			// A startLat of 0 is taken to mean no known start position, so the start node carries
			// only its name. Otherwise both coordinates are scaled by 1E6, e.g. 30.25 becomes
			// 30250000.
			if (activity.startLat != 0) {
				stNode.pt = new GeoPoint((int) (activity.startLat * 1E6),
						(int) (activity.startLon * 1E6));
			}

			// The end node only ever gets a name, never a point.
			MKPlanNode enNode = new MKPlanNode();
			enNode.name = endSearch;

			// 设置路线规划数据
			activity.search.walkingSearch(
					activity.getString(R.string.hangzhou), stNode,
					activity.getString(R.string.hangzhou), enNode);
		}
	}
}
