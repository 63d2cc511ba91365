/*
 * Settings screen: onCreate finds the buttons, sets the bus toggle from the shared "checked_bus"
 * preference and gives each button its own click listener. The listeners work through the
 * package-visible fields prefs, toggleButton, offlineMap, cityCode, downloadButton, updater,
 * clientId, shareContent and updateTask, which are set here or at field init.
 */
package org.tormeza.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.ToggleButton;

import com.baidu.cloudsdk.social.core.MediaType;
import com.baidu.cloudsdk.social.oauth.SocialConfig;
import com.baidu.cloudsdk.social.share.ShareContent;
import com.baidu.mapapi.map.MKOfflineMap;
import com.baidu.mobstat.StatService;

import org.tormeza.R;
import org.tormeza.util.AppUpdater;

/**
 * Settings and extras: default transport, offline map, update check, sharing the app, feedback,
 * help, about, donation.
 */
public class MoreActivity extends Activity
{
    ToggleButton toggleButton;
    SharedPreferences prefs;
    /**
     * Created at field init, before onCreate runs.
     */
    MKOfflineMap offlineMap = new MKOfflineMap();
    /** The map SDK's city code of Hangzhou. */
    int cityCode = 179;
    Button downloadButton;
    AppUpdater updater;
    String clientId;
    ShareContent shareContent;

    /** The update check; UpdateClickListener runs it on its own thread. */
    Runnable updateTask = new UpdateCheckTask(this);

    /**
     * These buttons are used only inside onCreate, for their listeners.
     */
    private Button updateButton;
    private Button shareButton;
    private Button feedbackButton;
    private Button helpButton;
    private Button aboutButton;
    private Button donationButton;
    private Button closeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more);

        // The same preferences HomeActivity reads "checked_bus" from.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        toggleButton = (ToggleButton) findViewById(R.id.more_bus_check);
        downloadButton = (Button) findViewById(R.id.more_offline_map);
        updateButton = (Button) findViewById(R.id.more_update);
        shareButton = (Button) findViewById(R.id.more_share);
        feedbackButton = (Button) findViewById(R.id.more_feedback);
        helpButton = (Button) findViewById(R.id.more_help);
        aboutButton = (Button) findViewById(R.id.more_about);
        donationButton = (Button) findViewById(R.id.more_donation);
        closeButton = (Button) findViewById(R.id.more_close);

        // Defaults to true, the same default HomeActivity uses, so both screens agree while the
        // preference is unset.
        toggleButton.setChecked(prefs.getBoolean("checked_bus", true));
        toggleButton.setOnClickListener(new BusCheckClickListener(this));
        downloadButton.setOnClickListener(new OfflineMapClickListener(this));
        // The listener runs updateTask, which makes a new AppUpdater and stores it in the updater
        // field.
        updateButton.setOnClickListener(new UpdateClickListener(this));

        // The social SDK's client id, kept for ShareClickListener.
        clientId = SocialConfig.getInstance(this).getClientId(MediaType.BAIDU);
        // Share title, text, link and image are built once here and reused on each share click.
        shareContent = new ShareContent("杭州公共出行",
                "杭州公共出行：公交实时到站、公共自行车借还一手掌握。APP下载：http://transit.example/app/app.apk",
                "http://www.transit.example/",
                Uri.parse("http://www.transit.example/image/share.jpg"));
        shareButton.setOnClickListener(new ShareClickListener(this));

        feedbackButton.setOnClickListener(new FeedbackClickListener(this));
        helpButton.setOnClickListener(new HelpClickListener(this));
        aboutButton.setOnClickListener(new AboutClickListener(this));
        donationButton.setOnClickListener(new DonationClickListener(this));
        // Each of the remaining buttons gets its own listener built with this activity.
        closeButton.setOnClickListener(new CloseClickListener(this));
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        StatService.onResume(this);
    }
}
