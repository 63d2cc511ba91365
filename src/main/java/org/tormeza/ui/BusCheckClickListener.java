/*
 * Saves the More screen's toggle state under the preference "checked_bus" on each click, and logs
 * the click.
 */
package org.tormeza.ui;

import android.content.SharedPreferences;
import android.view.View;

import com.baidu.mobstat.StatService;

class BusCheckClickListener implements View.OnClickListener {
	
	final MoreActivity activity;

	BusCheckClickListener(MoreActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		StatService.onEvent(activity, "more_default", "pass",
				1);
		// Both branches store isChecked(), and commit writes synchronously before onClick returns.
		if (activity.toggleButton.isChecked()) {
			SharedPreferences.Editor editor = activity.prefs.edit();
			editor.putBoolean("checked_bus", true);
			editor.commit();
		} else {
			SharedPreferences.Editor editor = activity.prefs.edit();
			editor.putBoolean("checked_bus", false);
			editor.commit();
		}
	}

}
