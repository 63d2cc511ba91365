/*
 * Toggles whether the shown bike station is saved in the local bike store when the collect button
 * is clicked, then swaps the button icon and shows a toast to match. The saved state is read again
 * from the store on each click rather than taken from the last known value.
 */
package org.tormeza.ui;

import android.view.View;
import android.widget.Toast;

import com.baidu.mobstat.StatService;

import org.tormeza.R;

class BikeInfoCollectListener implements View.OnClickListener
{

	final BikeInfoActivity activity;
	
	/**
	 * 构造函数
	 * @param activity
	 */
	BikeInfoCollectListener(BikeInfoActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View v) 
	{
		// 判断是否已经收藏
		 activity.collected = activity.bikeDao.hasBike(String.valueOf(activity.bikeId));

		 if(activity.collected) //已经收藏 删除
		 {
			 activity.bikeDao.deleteBike(String.valueOf(activity.bikeId));//取消收藏

			 activity.collectButton.setImageResource(R.drawable.collect);
			 
			 StatService.onEvent(activity, "bikeinfo_uncollect", "pass", 1);//百度计数
			 Toast.makeText(activity, R.string.del_succ, Toast.LENGTH_SHORT).show();//提示取消收藏成功
		
		 }
		 else //没有收藏 添加
		 {
			boolean collectResult = activity.bikeDao.addBike(activity.bikeId);//收藏
			// The collect event is counted before the result is checked, so it is recorded even
			// when saving fails.
			StatService.onEvent(activity, "bikeinfo_collect", "pass", 1);//百度计数
			if(collectResult)
			{
				 activity.collectButton.setImageResource(R.drawable.collected);
				 Toast.makeText(activity, R.string.collect_succ, Toast.LENGTH_SHORT).show();

			}
			else
			{
				 Toast.makeText(activity, R.string.collect_fail, Toast.LENGTH_SHORT).show();
			}
			
		 }
		 
	}

}
