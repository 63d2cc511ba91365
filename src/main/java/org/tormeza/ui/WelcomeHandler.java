/*
 * Leaves the welcome screen when a message arrives: what 1000 opens HomeActivity and what 1001
 * opens GuideActivity, and each then finishes the welcome activity. Other codes are only passed to
 * the base handler.
 */
package org.tormeza.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class WelcomeHandler extends Handler{

	final WelcomeActivity activity;	
	
	WelcomeHandler(WelcomeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) 
	{
		switch (msg.what) 
		{
		//进入主界面
		case 1000:
			Intent intent=new Intent();
			intent.setClass(activity, HomeActivity.class);
			activity.startActivity(intent);
			activity.finish();
		break;
		//进入指引界面
		case 1001:
			Intent intent2=new Intent();
			intent2.setClass(activity, GuideActivity.class);
			activity.startActivity(intent2);
			activity.finish();
		break;
		
		}
		super.handleMessage(msg);
	}
}
