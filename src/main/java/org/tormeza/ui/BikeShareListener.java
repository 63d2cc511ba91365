/*
 * Shares a saved station from the list. It reads the row at the stored position and builds text
 * from the current time, the station name and its borrowed and return counts. It stores that text
 * as the adapter's share content and opens the Baidu share panel over the fragment's activity
 * window.
 */
package org.tormeza.ui;

import android.net.Uri;
import android.view.View;

import com.baidu.cloudsdk.social.share.ShareContent;
import com.baidu.cloudsdk.social.share.SocialShare;
import com.baidu.mobstat.StatService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

class BikeShareListener implements View.OnClickListener
{
	
	final BikeListAdapter adapter;
	final int position;
	
	/**
	 * 构造函数
	 */
	BikeShareListener(BikeListAdapter adapter,int position)
	{
		this.adapter = adapter;
		this.position = position;
		
	}
	
	@Override
	public void onClick(View view)
	{
		//百度计数
		StatService.onEvent(adapter.context, "collect_bike_share", "pass", 1);
		
		//分享内容
		String name = (String) ((HashMap) adapter.items.get(position)).get("name");
		// bol is parsed as the borrowed count, and the return count below is total minus bol, so
		// total 20 and bol 5 give 15.
		Integer bollow = Integer.parseInt((String) ((HashMap) adapter.items.get(position)).get("bol"));
		Integer returnCount = Integer.parseInt((String) ((HashMap) adapter.items.get(position)).get("total"))-Integer.parseInt((String) ((HashMap) adapter.items.get(position)).get("bol"));
		String address = (String) ((HashMap) adapter.items.get(position)).get("address");
		SimpleDateFormat formatter = new SimpleDateFormat ("yyyy年MM月dd日 HH:mm");

		String date = formatter.format(new Date(System.currentTimeMillis()));
		adapter.shareContent = new ShareContent("杭州公共出行",
				"当前"+date+"，公共自行车租赁点："+name+"，可借"+bollow+"辆自行车，可还"+returnCount+"辆自行车。"+"APP下载：http://transit.example/app/app.apk", 
				"http://www.transit.example/", 
				Uri.parse("http://www.transit.example/image/logo.jpg"));
		
		// The panel is anchored on the decor view of the activity that hosts the fragment and
		// reports back through BikeShareCallback.
		SocialShare.getInstance(adapter.context, adapter.clientId).show(adapter.activity.getActivity().getWindow().getDecorView(), adapter.shareContent,
				SocialShare.UIWidgetStyle.DEFAULT, new BikeShareCallback(this));

	}
}
