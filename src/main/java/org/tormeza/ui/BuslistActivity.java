/*
 * Shows the bus lines for the stop given by the intent's "name" and "id" extras. onCreate wires
 * the views, puts a BusListAdapter over the stations list, shows a loading dialog and starts
 * BusStationTask with the stop id. onResume queues refreshTask on the handler after a delay,
 * onPause cancels it, and onDestroy cancels it too and closes the StationDao.
 */
package org.tormeza.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.cloudsdk.social.core.MediaType;
import com.baidu.cloudsdk.social.oauth.SocialConfig;
import com.baidu.cloudsdk.social.share.ShareContent;
import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.List;

import org.tormeza.R;
import org.tormeza.a.StationDao;

/**
 * Bus lines calling at one stop, with the distance to the next bus. BusStationTask loads them on
 * create and refreshTask reloads them every 60 s while the screen is shown.
 */
public class BuslistActivity extends Activity
{
    /**
     * The same list object is handed to the adapter in onCreate, so the activity and the adapter
     * read one list.
     */
    List stations;
    String stationId;
    String stationName;
    StationDao dbHelper;
    String shareText = "";
    int busCount;
    String titleText;
    Dialog loadingDialog;
    BusListAdapter adapter;
    ListView listView;
    /**
     * Created while the activity is built; refreshTask is posted and removed through this one
     * handler.
     */
    Handler handler = new Handler();
    String clientId;
    ShareContent shareContent;

    private TextView titleView;
    private Button backButton;
    private Button shareButton;

    /**
     * Built at field init with this activity, so it reaches the activity's fields when it runs.
     */
    Runnable refreshTask = new BuslistRefreshTask(this);

    void appendArrivalInfo(String s)
    {
        // shareText starts as "", so repeated calls build the text up from empty.
        shareText += s;
    }

    void appendShareText(String s)
    {
        titleText += s;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buslist);

        Bundle extras = getIntent().getExtras();
        // Precondition: the activity is started with extras; without them getExtras returns null
        // and this line throws.
        stationName = extras.getString("name");
        stationId = extras.getString("id");

        stations = new ArrayList();
        dbHelper = new StationDao(this);

        titleView = (TextView) findViewById(R.id.buslist_title);
        backButton = (Button) findViewById(R.id.buslist_back);
        shareButton = (Button) findViewById(R.id.buslist_share);
        listView = (ListView) findViewById(R.id.buslist_list);

        titleView.setText(stationName);
        backButton.setOnClickListener(new BuslistBackListener(this));
        clientId = SocialConfig.getInstance(this).getClientId(MediaType.BAIDU);
        shareButton.setOnClickListener(new BuslistShareListener(this));

        adapter = new BusListAdapter(this, this, stations);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new BuslistItemClickListener(this));

        loadingDialog = new Dialog(this, R.style.LodingDialog);
        loadingDialog.setContentView(R.layout.loading_dialog);
        // The dialog is shown before the task starts.
        loadingDialog.show();
        new BusStationTask(this).execute(new String[] { stationId });
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Cancels a pending refresh so it cannot run after the activity is destroyed.
        handler.removeCallbacks(refreshTask);
        // The StationDao opened in onCreate is closed here.
        dbHelper.close();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        handler.removeCallbacks(refreshTask);
        StatService.onPause(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Removing first keeps a repeated resume from queueing a second refresh chain.
        handler.removeCallbacks(refreshTask);
        // 60 * 1000 = 60000 ms, the one-minute wait before the first refresh.
        handler.postDelayed(refreshTask, 60 * 1000);
        StatService.onResume(this);
    }
}
