/*
 * Builds share text from the current time, the station's name and the borrowed and return counts
 * last set on the activity. It stores that text as the activity's share content and opens the
 * Baidu share panel, with a callback that reports the outcome.
 */
package org.tormeza.ui;

import android.net.Uri;
import android.view.View;

import com.baidu.cloudsdk.social.share.ShareContent;
import com.baidu.cloudsdk.social.share.SocialShare;
import com.baidu.mobstat.StatService;

import java.text.SimpleDateFormat;
import java.util.Date;

class BikeInfoShareListener implements View.OnClickListener
{

	final BikeInfoActivity activity;
	
	/**
	 * 构造函数
	 * @param activity
	 */
	BikeInfoShareListener(BikeInfoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view) 
	{
		 SimpleDateFormat formatter = new SimpleDateFormat ("yyyy年MM月dd日 HH:mm");
		 String date = formatter.format(new Date(System.currentTimeMillis()));
		 // After a no-data reply the handler has set both counts to 0, so the text then reports
		 // zero bikes to borrow and zero to return.
		 String content ="当前"+date+"，公共自行车租赁点："+activity.name+"，可借"+activity.borrowed+"辆自行车，可还"+activity.returnCount+"辆自行车。"+"APP下载：http://transit.example/app/app.apk";
		 activity.shareContent = new ShareContent("杭州公共出行",
			content, 
			"http://www.transit.example/", 
			Uri.parse("http://www.transit.example/image/logo.jpg"));
		 StatService.onEvent(activity, "bikeinfo_share", "pass", 1);//百度计数
		 // The panel is anchored on the activity window's decor view.
		 SocialShare.getInstance(activity, activity.clientId).show(activity.getWindow().getDecorView(), activity.shareContent,
			 SocialShare.UIWidgetStyle.DEFAULT, new BikeInfoShareCallback(this));
		 
	}

}
