/*
 * Handles the share button on the bus line screen: it appends the app download line to the share
 * text, wraps activity.accumulated in a ShareContent, logs a businfo_share event, and opens the
 * SocialShare widget with BusInfoShareCallback for the result.
 */
package org.tormeza.ui;

import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

import com.baidu.cloudsdk.social.share.ShareContent;
import com.baidu.cloudsdk.social.share.SocialShare;
import com.baidu.cloudsdk.social.share.SocialShare.UIWidgetStyle;
import com.baidu.mobstat.StatService;

class BusInfoShareListener implements OnClickListener {
	final BusInfoActivity activity;

	BusInfoShareListener(BusInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.appendShareText("APP下载：http://transit.example/app/app.apk");

		// accumulated holds the line summary that BusInfoLoadTask rebuilds after each successful
		// load.
		activity.shareContent = new ShareContent("杭州公共出行",
				activity.accumulated, "http://www.transit.example/",
				Uri.parse("http://www.transit.example/image/share.jpg"));

		// Baidu access for analysis
		StatService.onEvent(activity, "businfo_share", "pass",
				1);

		// The widget is anchored on the window's decor view and keyed by activity.clientId.
		SocialShare.getInstance(activity, activity.clientId).show(
				activity.getWindow().getDecorView(),
				activity.shareContent, UIWidgetStyle.DEFAULT,
				new BusInfoShareCallback(this));
	}

}
