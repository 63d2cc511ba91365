/*
 * Reacts to video ad events on the interstitial activity. Clicking the ad, closing it or a video
 * error shows a thank-you toast and finishes the activity. Replay only shows the toast. When the
 * video finishes, the ad view is removed from its layout before the activity finishes. The other
 * ad callbacks do nothing.
 */
package org.tormeza.ui;

import android.widget.LinearLayout;
import android.widget.Toast;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;

import org.json.JSONObject;

class VideoAdListener implements AdViewListener
{

	final VideoInterstitialActivity activity;
	final LinearLayout layout;
	final AdView adView;
	
	VideoAdListener(VideoInterstitialActivity activity,LinearLayout layout,AdView adView) 
	{
		this.activity = activity;
		this.layout = layout;
		this.adView = adView;
	}

	@Override
	public void onAdClick(JSONObject arg0) {

		
	}

	@Override
	public void onAdFailed(String arg0) 
	{

	}

	@Override
	public void onAdReady(AdView arg0) 
	{

	}

	@Override
	public void onAdShow(JSONObject arg0) 
	{

		
	}

	@Override
	public void onAdSwitch() 
	{

		
	}

	@Override
	public void onVideoClickAd() 
	{
		Toast.makeText(activity, "感谢您的支持", Toast.LENGTH_SHORT).show();
		activity.finish();
	}

	@Override
	public void onVideoClickClose()
	{
		Toast.makeText(activity, "感谢您的支持", Toast.LENGTH_SHORT).show();
		activity.finish();
	}

	@Override
	public void onVideoClickReplay() 
	{
		Toast.makeText(activity, "感谢您的支持", Toast.LENGTH_SHORT).show();	
	}

	@Override
	public void onVideoError()
	{
		Toast.makeText(activity, "感谢您的支持", Toast.LENGTH_SHORT).show();
		activity.finish();
	}

	@Override
	public void onVideoFinish() 
	{
		// The ad view is taken out of the layout before the activity closes.
		layout.removeView(adView);
		activity.finish();
	}

	@Override
	public void onVideoStart() 
	{

				
	}

}
