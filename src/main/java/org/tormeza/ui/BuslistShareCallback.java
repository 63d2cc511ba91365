package org.tormeza.ui;

import android.widget.Toast;

import com.baidu.cloudsdk.BaiduException;
import com.baidu.cloudsdk.IBaiduListener;

import org.tormeza.R;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Receives the result of a share started on the bus list screen and shows a toast on the owner's
 * activity: share_cancel when the share is cancelled, share_succ for all three onComplete forms,
 * and share_fail on error.
 */
class BuslistShareCallback implements IBaiduListener {
	final BuslistShareListener owner;

	BuslistShareCallback(BuslistShareListener btn) {
		this.owner = btn;
	}

	@Override
	public void onCancel() {
		Toast.makeText(owner.activity,
				R.string.share_cancel,
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onComplete() {
		Toast.makeText(owner.activity,
				R.string.share_succ,
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onComplete(JSONArray array) {
		Toast.makeText(owner.activity,
				R.string.share_succ,
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onComplete(JSONObject object) {
		Toast.makeText(owner.activity,
				R.string.share_succ,
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onError(BaiduException e) {
		Toast.makeText(owner.activity,
				R.string.share_fail,
				Toast.LENGTH_SHORT).show();
	}
}
