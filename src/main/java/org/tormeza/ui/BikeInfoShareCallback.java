/*
 * Receives the outcome of a share started from the bike info screen and shows a matching toast on
 * that screen's activity. The outcome is one of cancel, success through any of the three
 * completion overloads, or failure. The result data passed to the completion callbacks is not
 * read.
 */
package org.tormeza.ui;

import android.widget.Toast;

import com.baidu.cloudsdk.BaiduException;
import com.baidu.cloudsdk.IBaiduListener;

import org.tormeza.R;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 百度分享回调
 */
class BikeInfoShareCallback implements IBaiduListener
{

	final BikeInfoShareListener outer;
	
	/**
	 * 构造函数
	 * @param outer
	 */
	BikeInfoShareCallback(BikeInfoShareListener outer)
	{
		this.outer = outer;
	}

	@Override
	public void onCancel() 
	{
		Toast.makeText(outer.activity, R.string.share_cancel, Toast.LENGTH_SHORT).show();			
	}

	@Override
	public void onComplete() 
	{
		Toast.makeText(outer.activity, R.string.share_succ, Toast.LENGTH_SHORT).show();			
	}

	/**
	 * All three completion forms show the same success toast.
	 */
	@Override
	public void onComplete(JSONArray arg0) 
	{
		Toast.makeText(outer.activity, R.string.share_succ, Toast.LENGTH_SHORT).show();		
	}

	@Override
	public void onComplete(JSONObject arg0) 
	{
		Toast.makeText(outer.activity, R.string.share_succ, Toast.LENGTH_SHORT).show();		
	}

	@Override
	public void onError(BaiduException arg0) 
	{
		Toast.makeText(outer.activity, R.string.share_fail, Toast.LENGTH_SHORT).show();		
	}

}
