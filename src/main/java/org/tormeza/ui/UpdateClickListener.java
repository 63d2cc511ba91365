package org.tormeza.ui;

import android.view.View;
import android.widget.Toast;

import com.baidu.mobstat.StatService;

import org.tormeza.R;

class UpdateClickListener implements View.OnClickListener {
	
	final MoreActivity activity;

	UpdateClickListener(MoreActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		// updateTask runs on a new thread so the update check does not block the UI. The toast
		// appears immediately.
		new Thread(activity.updateTask).start();
		Toast.makeText(activity.getApplicationContext(), R.string.updating, Toast.LENGTH_SHORT).show();
		StatService.onEvent(activity, "more_update", "pass",
				1);
	}

}
