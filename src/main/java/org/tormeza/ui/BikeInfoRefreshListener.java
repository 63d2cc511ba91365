/*
 * Starts a refresh of the station data: it shows a new loading dialog, runs the activity's refresh
 * task on a new thread and counts the event.
 */
package org.tormeza.ui;

import android.app.Dialog;
import android.view.View;

import com.baidu.mobstat.StatService;

import org.tormeza.R;

class BikeInfoRefreshListener implements View.OnClickListener
{
	
	final BikeInfoActivity activity;
	
	/**
	 * 构造函数
	 * @param activity
	 */
	BikeInfoRefreshListener(BikeInfoActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View v) 
	{
		
		//显示刷新动画
		activity.dialog = new Dialog(activity, R.style.LodingDialog);  
		activity.dialog.setContentView(R.layout.loading_dialog);
		// The dialog is kept on the activity so the handler can dismiss it when the result
		// arrives.
		activity.dialog.show();
		//刷新数据
		new Thread(activity.refreshTask).start();
		//统计计数
		StatService.onEvent(activity, "bikeinfo_flush", "pass", 1);

	}

}
