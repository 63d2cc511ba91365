/*
 * Reports each share outcome with a short toast, using the activity reached through the click
 * listener. Cancel shows the cancel text and an error shows the failure text. All three onComplete
 * forms show the success text and ignore any JSON payload.
 */
package org.tormeza.ui;

import android.widget.Toast;

import com.baidu.cloudsdk.BaiduException;
import com.baidu.cloudsdk.IBaiduListener;

import org.tormeza.R;
import org.json.JSONArray;
import org.json.JSONObject;

class ShareListener implements IBaiduListener {
	
	final ShareClickListener shareClickListener;
	
	ShareListener(ShareClickListener a){
		shareClickListener = a;
	}

	@Override
	public void onCancel() {
		Toast.makeText(shareClickListener.activity,R.string.share_cancel,Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onComplete() {
		Toast.makeText(shareClickListener.activity,R.string.share_succ,Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onComplete(JSONArray arg0) {
		Toast.makeText(shareClickListener.activity,R.string.share_succ,Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onComplete(JSONObject arg0) {
		Toast.makeText(shareClickListener.activity,R.string.share_succ,Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onError(BaiduException arg0) {
		Toast.makeText(shareClickListener.activity,R.string.share_fail,Toast.LENGTH_SHORT).show();
	}

}
