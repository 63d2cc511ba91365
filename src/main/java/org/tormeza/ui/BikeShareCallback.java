/*
 * Shows the outcome of a share started from a saved bike row as a toast in the adapter's context.
 * The outcome is cancelled, succeeded through any of the three completion forms, or failed. The
 * data passed to the callbacks is not read.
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
class BikeShareCallback implements IBaiduListener
{
	/**
	 * This is the listener that opened the share; it is used only to reach the adapter's context.
	 */
	final BikeShareListener parent;
	
	/**
	 * 构造函数
	 * @param parent
	 */
	BikeShareCallback(BikeShareListener parent)
	{
		this.parent = parent;
	}
	@Override
	public void onCancel() 
	{
		Toast.makeText(parent.adapter.context, R.string.share_cancel, Toast.LENGTH_SHORT).show();			
	}

	@Override
	public void onComplete() 
	{
		Toast.makeText(parent.adapter.context, R.string.share_succ, Toast.LENGTH_SHORT).show();			
	}

	@Override
	public void onComplete(JSONArray arg0) 
	{
		Toast.makeText(parent.adapter.context, R.string.share_succ, Toast.LENGTH_SHORT).show();		
	}

	@Override
	public void onComplete(JSONObject arg0) 
	{
		Toast.makeText(parent.adapter.context, R.string.share_succ, Toast.LENGTH_SHORT).show();		
	}

	@Override
	public void onError(BaiduException arg0) 
	{
		Toast.makeText(parent.adapter.context, R.string.share_fail, Toast.LENGTH_SHORT).show();		
	}
	

}
