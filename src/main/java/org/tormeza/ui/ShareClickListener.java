/*
 * Logs the click, then opens the share panel over MoreActivity's decor view with its shareContent
 * and clientId. A new ShareListener reports the outcome.
 */
package org.tormeza.ui;

import android.view.View;

import com.baidu.cloudsdk.social.share.SocialShare;
import com.baidu.mobstat.StatService;

class ShareClickListener implements View.OnClickListener {
	
	final MoreActivity activity;

	ShareClickListener(MoreActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		StatService.onEvent(activity, "more_share", "pass",
				1);
		SocialShare baidushare = SocialShare.getInstance(activity,
				activity.clientId);
		baidushare.show(activity.getWindow().getDecorView(),
				activity.shareContent, SocialShare.UIWidgetStyle.DEFAULT,
				new ShareListener(this));
	}

}
