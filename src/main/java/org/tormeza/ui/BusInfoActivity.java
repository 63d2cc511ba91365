/*
 * Shows one bus line's summary and its station list, loaded by a background task from the line id,
 * direction and end id in the intent. onCreate starts BusInfoLoadTask, binds the lines list to a
 * BusStationAdapter and shows a loading dialog. The task and listeners receive this activity and
 * can reach its package-visible fields, such as lines, busLine, adapter and loadingDialog. A
 * refresh runnable is posted to the handler 30 seconds after each resume and removed on pause and
 * destroy.
 */
package org.tormeza.ui;

import android.app.Dialog;
import android.app.ListActivity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.cloudsdk.social.core.MediaType;
import com.baidu.cloudsdk.social.oauth.SocialConfig;
import com.baidu.cloudsdk.social.share.ShareContent;
import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.List;

import org.tormeza.R;
import org.tormeza.b.BusLine;

public class BusInfoActivity extends ListActivity
{
    String direction;
    String lineId;
    String endId;
    String stationId;
    BusLine busLine;
    List lines;
    int sequence;
    int index;
    BusStationAdapter adapter;
    Dialog loadingDialog;
    Boolean loading;
    String accumulated;
    ListView listView;
    Handler handler = new Handler();
    private ImageButton backButton;
    private ImageButton shareButton;
    private ImageButton flushButton;
    private ImageButton travelBackButton;
    private String stationName;
    String clientId;
    ShareContent shareContent;

    // 线路概要信息
    TextView lineNameView;
    TextView startTimeView;
    TextView endTimeView;
    TextView priceView;
    TextView priceTailView;
    TextView seasonPriceView;
    TextView seasonPriceTailView;
    TextView startStationView;
    TextView endStationView;

    private static final String TAG = BusInfoActivity.class.getSimpleName();

    /**
     * Grows the share text by string concatenation, one call per piece.
     */
    void appendShareText(String s)
    {
        accumulated += s;
    }

    /**
     * Builds the adapter over lines and attaches the station click listener; calling it again
     * replaces both.
     */
    public void initList()
    {
        adapter = new BusStationAdapter(this, this, lines);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new BusStationClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.businfo);
        Bundle extras = getIntent().getExtras();
        direction = extras.getString("direct");
        lineId = extras.getString("id");
        endId = extras.getString("endId");
        stationId = extras.getString("stationId");
        stationName = extras.getString("stationName");
        loading = false;

        listView = getListView();
        lines = new ArrayList();
        busLine = new BusLine();
        // The task is started before the views below are looked up. It receives lineId, direction
        // and endId, in that order, as its string parameters.
        new BusInfoLoadTask(this).execute(new String[] { lineId, direction, endId });

        backButton = (ImageButton) findViewById(R.id.bus_back);
        shareButton = (ImageButton) findViewById(R.id.bus_share);
        flushButton = (ImageButton) findViewById(R.id.bus_flush);
        travelBackButton = (ImageButton) findViewById(R.id.bus_travel_back);

        lineNameView = (TextView) findViewById(R.id.bus_line_name);
        startTimeView = (TextView) findViewById(R.id.bus_starttime);
        endTimeView = (TextView) findViewById(R.id.bus_endtime);
        priceView = (TextView) findViewById(R.id.bus_price);
        priceTailView = (TextView) findViewById(R.id.bus_price_tail);
        seasonPriceView = (TextView) findViewById(R.id.bus_seasonprice);
        seasonPriceTailView = (TextView) findViewById(R.id.bus_seasonprice_tail);
        startStationView = (TextView) findViewById(R.id.bus_startstation);
        endStationView = (TextView) findViewById(R.id.bus_endstation);
        backButton.setOnClickListener(new BusInfoBackListener(this));
        clientId = SocialConfig.getInstance(this).getClientId(MediaType.BAIDU);
        shareButton.setOnClickListener(new BusInfoShareListener(this));
        flushButton.setOnClickListener(new BusInfoFlushListener(this));
        travelBackButton.setOnClickListener(new BusInfoRouteListener(this));

        // The dialog is shown at once while loading runs. It is kept in a field reachable from the
        // classes in this package.
        loadingDialog = new Dialog(this, R.style.LodingDialog);
        loadingDialog.setContentView(R.layout.loading_dialog);
        loadingDialog.show();
        // The list is bound after the task has started. The notify call refreshes it with whatever
        // lines holds at this moment.
        initList();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Removing the pending refresh keeps it from running after the activity is gone.
        handler.removeCallbacks(timeoutTask);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        handler.removeCallbacks(timeoutTask);
        StatService.onPause(this);
    }

    /**
     * Declared after the lifecycle methods, but as a field initializer it is created before
     * onCreate runs.
     */
    private Runnable timeoutTask = new BusInfoRefreshTask(this);

    @Override
    protected void onResume()
    {
        super.onResume();
        // Any pending run is removed first, so resuming twice never leaves two copies queued. The
        // task then runs once, 30000 ms (30 s) later.
        handler.removeCallbacks(timeoutTask);
        handler.postDelayed(timeoutTask, 30000);
        StatService.onResume(this);
    }
}
