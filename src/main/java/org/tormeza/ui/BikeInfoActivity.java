/*
 * Shows the details of one bike station taken from the launching intent's extras, and lets the
 * user refresh, save, route to or share it. onCreate copies every value from the extras, fills the
 * text views and a progress bar of borrowed against total, then asks BikeDao whether the station
 * is saved to choose the collect icon. Button actions live in separate listener classes that
 * receive this activity. Its package-visible fields, such as bikeDao, collected, handler and
 * refreshTask, are reachable from those classes. The database connection opened here is closed in
 * onDestroy.
 */
package org.tormeza.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.cloudsdk.social.core.MediaType;
import com.baidu.cloudsdk.social.oauth.SocialConfig;
import com.baidu.cloudsdk.social.share.ShareContent;
import com.baidu.mobstat.StatService;

import org.tormeza.R;
import org.tormeza.a.BikeDao;
import org.json.JSONArray;

public class BikeInfoActivity extends Activity
{
    String name;
    private String address;
    Double latitude;
    Double longitude;
    int borrowed;
    int returnCount;
    int bikeId;
    private String telephone;
    private String serviceTime;
    private String onDuty;
    private String area;
    private String allDay;

    private TextView nameView;
    TextView borrowedView;
    TextView returnView;
    private TextView openDateView;
    private TextView telView;
    private TextView addressView;
    private TextView dutyView;
    private TextView areaView;
    private TextView allDayView;
    private TextView idView;
    private TextView titleView;
    JSONArray jsonData;
    Dialog dialog;
    ImageButton collectButton;
    BikeDao bikeDao;
    Boolean collected;
    String clientId;
    ShareContent shareContent;
    ProgressBar progressBar;

    private ImageButton flushButton;
    private ImageButton routeButton;
    private ImageButton backButton;
    private ImageButton shareButton;

    private static final String TAG = BikeInfoActivity.class.getSimpleName();

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bikeinfo);

        // The extras bundle is used without a null check, so the activity must be started with
        // one. The borrowed count arrives under the key "bollow". The isOnDuty and isAllDay
        // strings are dereferenced below, so those keys must be present.
        Bundle extras = getIntent().getExtras();
        bikeId = extras.getInt("bid");
        name = extras.getString("name");
        address = extras.getString("address");
        latitude = extras.getDouble("latitude");
        longitude = extras.getDouble("longitude");
        borrowed = extras.getInt("bollow");
        telephone = extras.getString("telephone");
        // The return count is total minus borrowed; e.g. total 30 with 12 borrowed shows 18.
        returnCount = extras.getInt("total") - borrowed;
        serviceTime = extras.getString("serviceTime");
        onDuty = extras.getString("isOnDuty");
        area = extras.getString("area");
        allDay = extras.getString("isAllDay");

        nameView = (TextView) findViewById(R.id.name);
        idView = (TextView) findViewById(R.id.id);
        borrowedView = (TextView) findViewById(R.id.bollow_num);
        returnView = (TextView) findViewById(R.id.return_num);
        openDateView = (TextView) findViewById(R.id.opendate);
        telView = (TextView) findViewById(R.id.tel);
        addressView = (TextView) findViewById(R.id.address);
        allDayView = (TextView) findViewById(R.id.allday);
        dutyView = (TextView) findViewById(R.id.duty);
        areaView = (TextView) findViewById(R.id.area);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);

        flushButton = (ImageButton) findViewById(R.id.bike_flush);
        collectButton = (ImageButton) findViewById(R.id.bike_collect);
        routeButton = (ImageButton) findViewById(R.id.bike_route);
        backButton = (ImageButton) findViewById(R.id.bike_back);
        titleView = (TextView) findViewById(R.id.bike_title);
        shareButton = (ImageButton) findViewById(R.id.bike_share);

        nameView.setText(name);
        idView.setText(String.valueOf(bikeId));
        borrowedView.setText(String.valueOf(borrowed));
        returnView.setText(String.valueOf(returnCount));
        openDateView.setText(serviceTime);
        telView.setText(telephone);
        addressView.setText(address);
        titleView.setText(name);
        // The flags arrive as strings. Only "1" shows the true text; any other value, including
        // "0" or an empty string, shows the false text.
        if (onDuty.equals("1"))
        {
            dutyView.setText(getString(R.string.bike_true));
        }
        else
        {
            dutyView.setText(getString(R.string.bike_false));
        }
        if (allDay.equals("1"))
        {
            allDayView.setText(getString(R.string.bike_true));
        }
        else
        {
            allDayView.setText(getString(R.string.bike_false));
        }
        areaView.setText(area);
        // The bar's maximum is the total from the extras and its progress is the borrowed count,
        // so total 30 with 12 borrowed fills the bar to 12 of 30.
        progressBar.setMax(extras.getInt("total"));
        progressBar.setProgress(borrowed);

        bikeDao = new BikeDao(this);
        // The id is turned into text because hasBike binds it as a query argument. The result
        // stays in collected, a field reachable from the listeners. The icon changes here only
        // when the station is saved; otherwise the layout's default image remains.
        collected = bikeDao.hasBike(String.valueOf(bikeId));
        if (collected)
        {
            collectButton.setImageResource(R.drawable.collected);
        }
        flushButton.setOnClickListener(new BikeInfoRefreshListener(this));

        collectButton.setOnClickListener(new BikeInfoCollectListener(this));

        routeButton.setOnClickListener(new BikeInfoRouteListener(this));

        backButton.setOnClickListener(new BikeInfoBackListener(this));

        // The client id for the Baidu social SDK is read before the share listener is attached. It
        // is kept in a package-visible field beside shareContent.
        clientId = SocialConfig.getInstance(this).getClientId(MediaType.BAIDU);
        shareButton.setOnClickListener(new BikeInfoShareListener(this));
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Releases the connection opened in onCreate; bikeDao must not be used after this point.
        bikeDao.close();
    }

    /**
     * As field initializers, this task and the handler below are built before onCreate runs, and
     * each holds a reference to this activity.
     */
    Runnable refreshTask = new BikeInfoFetchTask(this);

    Handler handler = new BikeInfoHandler(this);

    @Override
    protected void onPause()
    {
        super.onPause();
        // The statistics SDK is paused and resumed in step with the activity lifecycle.
        StatService.onPause(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        StatService.onResume(this);
    }

}
