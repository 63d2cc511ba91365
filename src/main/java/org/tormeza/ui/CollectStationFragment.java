/*
 * Lists the user's saved station-line pairs with arrival data and refreshes them every minute
 * while the fragment is resumed. loadStations reads the pairs from StationDao, joins them into one
 * id string and starts a CollectStationTask. The task's result fills the shared stations list
 * behind the adapter. A loading dialog is shown in onCreateView and dismissed either when no pairs
 * exist or when the task finishes.
 */
package org.tormeza.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.List;

import org.tormeza.R;
import org.tormeza.a.StationDao;
import org.tormeza.b.StationLine;

public class CollectStationFragment extends ListFragment {
	
	private static final String TAG = CollectStationFragment.class
			.getSimpleName();
	
	StationDao collectStore;
	Context context;
	Handler handler = new Handler();
	CollectStationAdapter adapter;
	List stations;
	ListView listView;
	Dialog loadingDialog;
	Boolean refreshing;
	private TextView emptyView;
	
	private Runnable refreshRunnable = new RefreshRunnable(this);
	
	final void loadStations() {
		// Each pair adds "stationId_lineId,", e.g. pairs (12, 5) and (30, 7) give "12_5,30_7,",
		// with the trailing comma kept.
		StringBuffer buffer = new StringBuffer();
		List<StationLine> stations = collectStore.getStations();
		for (int i = 0; i < stations.size(); i++) {
			StationLine line = (StationLine) stations.get(i);
			buffer.append(line.getStationId());
			buffer.append("_");
			buffer.append(line.getLineId());
			buffer.append(",");
		}
		if(buffer!=null && buffer.length()>0){
			// Set before each request. RefreshRunnable reloads only while this is true.
			refreshing = true;
			new CollectStationTask(this).execute(new String[]{buffer.toString()});
		} else {
			// With no saved pairs, no request is made and the list shows the empty-collection
			// text.
			loadingDialog.dismiss();
			emptyView.setText(this.getString(R.string.empty_collect_station));
			listView.setEmptyView(emptyView);
		}
	}

	public void setupAdapter() {
		this.adapter = new CollectStationAdapter(this, this.context, this.stations);
		listView.setAdapter(this.adapter);
		listView.setOnItemClickListener(new CollectItemClickListener(this));
	}
	
	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
       super.onActivityCreated(savedInstanceState);
       this.stations = new ArrayList();
       listView = this.getListView();
       emptyView = (TextView)listView.getEmptyView();
       // loadStations runs first, but the task's result is handled on the main thread after this
       // method returns. By then setupAdapter has set the adapter the task notifies.
       loadStations();
	   setupAdapter();
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = getActivity();
		this.refreshing = false;
		this.collectStore = new StationDao(this.context);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		loadingDialog = new Dialog(this.context, R.style.LodingDialog);
		loadingDialog.setContentView(R.layout.loading_dialog);
		loadingDialog.show();
		StatService.onEvent(this.context, "collect_station", "pass", 1);
		return inflater.inflate(R.layout.fragment_station, container,false);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (collectStore != null) {
			// Closes the DAO created in onCreate.
			collectStore.close();
		}
		handler.removeCallbacks(refreshRunnable);
	}

	@Override
	public void onPause() {
		super.onPause();
		handler.removeCallbacks(refreshRunnable);
		StatService.onPause(this.context);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Removing first leaves only one pending refresh if onResume runs again without onPause.
		// The first refresh runs 60 seconds later.
		handler.removeCallbacks(refreshRunnable);
		handler.postDelayed(refreshRunnable, 60000L);
		StatService.onResume(this.context);
	}

}
