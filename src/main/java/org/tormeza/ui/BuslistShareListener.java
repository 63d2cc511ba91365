/*
 * Handles the share button on the bus list screen: it builds the share text from the station's
 * fields, wraps titleText in a ShareContent, logs a buslist_share event, and opens the SocialShare
 * widget with BuslistShareCallback for the result.
 */
package org.tormeza.ui;

import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

import com.baidu.cloudsdk.social.share.ShareContent;
import com.baidu.cloudsdk.social.share.SocialShare;
import com.baidu.cloudsdk.social.share.SocialShare.UIWidgetStyle;
import com.baidu.mobstat.StatService;

class BuslistShareListener implements OnClickListener {
	final BuslistActivity activity;

	BuslistShareListener(BuslistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Rebuilt on every click from stationName and busCount, the number of lines given in the
		// text.
		activity.titleText = activity.stationName + "车站，可换乘"
				+ activity.busCount + "条公交线路。";

		// The real-time arrival text is appended only when shareText is not empty; with an empty
		// shareText only the download line follows.
		if (activity.shareText.length() != 0) {
			activity.appendShareText("实时到站：" + activity.shareText);
		}

		activity.appendShareText("APP下载：http://transit.example/app/app.apk");

		activity.shareContent = new ShareContent("杭州公共出行",
				activity.titleText, "http://www.transit.example/",
				Uri.parse("http://www.transit.example/image/share.jpg"));

		// Baidu access for analysis
		StatService.onEvent(activity, "buslist_share", "pass",
				1);

		// The widget is anchored on the window's decor view and keyed by activity.clientId.
		SocialShare.getInstance(activity, activity.clientId).show(
				activity.getWindow().getDecorView(),
				activity.shareContent, UIWidgetStyle.DEFAULT,
				new BuslistShareCallback(this));
	}

}
