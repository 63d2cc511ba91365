package org.tormeza.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;

import com.baidu.mobstat.StatService;

import org.tormeza.R;

/**
 * Favourites: the collected bike stations and the collected bus lines, one fragment each.
 */
public class CollectActivity extends FragmentActivity
{
    private Button backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collect);

        // On a restore the fragment manager brings the fragments back itself.
        if (savedInstanceState == null)
        {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.collect_bike, new BikeCollectFragment())
                    .add(R.id.collect_station, new CollectStationFragment())
                    .commit();
        }

        backButton = (Button) findViewById(R.id.collect_back);
        backButton.setOnClickListener(new CollectBackListener(this));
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
