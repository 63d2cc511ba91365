/*
 * Starts the offline map download for MoreActivity's cityCode on click. It then makes the download
 * button unclickable so it cannot start again, relabels it, shows a toast and logs the click.
 */
package org.tormeza.ui;

import android.view.View;
import android.widget.Toast;

import com.baidu.mobstat.StatService;

class OfflineMapClickListener implements View.OnClickListener {
	
	final MoreActivity activity;

	OfflineMapClickListener(MoreActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		activity.offlineMap.start(activity.cityCode);
		activity.downloadButton.setClickable(false);
		Toast.makeText(activity, "开始下载杭州市离线地图", Toast.LENGTH_SHORT).show();
		activity.downloadButton.setText("准备中");
		StatService.onEvent(activity, "more_offlinemap",
				"pass", 1);
	}

}
