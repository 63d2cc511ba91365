/*
 * Hosts a video ad view that fills its layout and reports to VideoAdListener.
 */
package org.tormeza.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.baidu.mobads.AdView;

import org.tormeza.R;

/**
 * Donation screen: shows a video ad; VideoAdListener thanks the user and closes the screen.
 */
public class VideoInterstitialActivity extends Activity
{
    private LinearLayout layout;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_interstitial);

        layout = (LinearLayout) findViewById(R.id.video_ad_layout);
        adView = new AdView(this);
        // The listener gets the layout and the ad view, and is set before the view is added.
        adView.setListener(new VideoAdListener(this, layout, adView));
        // MATCH_PARENT in both directions makes the ad fill the layout.
        layout.addView(adView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    }
}
