package org.tormeza.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.List;

import org.tormeza.R;
import org.tormeza.a.BikeDao;
import org.tormeza.b.Bike;

/**
 * List of bikes held in the local collect store; their ids are joined and handed to BikeListTask
 * for loading.
 */
public class BikeCollectFragment extends
		android.support.v4.app.ListFragment {

	/** TAG for logging */
	private static final String TAG = BikeCollectFragment.class
			.getSimpleName();

	/** Context for this fragment */
	Context context;

	/** Adapter for ListView */
	BikeListAdapter adapter;

	/** List of objects Bike */
	List bikes;

	/** Our specific view of ListView */
	ListView listView;

	/** Loading dialog */
	Dialog loadingDialog;

	Boolean loading;

	Handler handler = new Handler();

	/** Empty text hint */
	private TextView emptyText;

	private Runnable refreshTask = new RefreshTask(this);

	/** Local store of collected bikes */
	BikeDao collectStore;

	/** Load data from local database and update the view */
	final void loadCollectedBikes() {
	    // Ids are joined with a trailing comma, e.g. ids 12 and 40 give "12,40,".
	    StringBuffer collectedIds = new StringBuffer();

	    // This local list shadows the field bikes; the field list is the one given to the adapter.
	    final List bikes = this.collectStore.getBikes();
	    for (int i = 0; i < bikes.size(); ++i) {
	    	Bike b = (Bike) bikes.get(i);
	    	collectedIds.append(b.getId());
	    	collectedIds.append(",");
	    }

	    // Display result
	    if (collectedIds != null && collectedIds.length() > 0) {
	    	loading = true;
	    	new BikeListTask(this).execute(
			new String[] { collectedIds.toString() });
	    } else {
	    	// Dismiss loading
	    	loadingDialog.dismiss();
	    	emptyText.setText(getString(R.string.empty_collect_bike));
	    	listView.setEmptyView(emptyText);
	    }
	}



	/** Setup Adapter for ListView */
	public void setupListView() {
		// Setup ListAdapter
		adapter = new BikeListAdapter(this, this.context, bikes);
		listView.setAdapter(adapter);

		// Set Item Click Listener
		listView.setOnItemClickListener(new ListItemClickListener(this));
	}

	/** Called once the activity is created */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The list must exist before setupListView wraps it in the adapter.
		this.bikes = new ArrayList();

		// Initialize the list view
		listView = getListView();
		// The empty view is read before loadCollectedBikes, which may set its text and attach it.
		emptyText = (TextView) listView.getEmptyView();

		this.loadCollectedBikes();
		this.setupListView();
	}

	/** Initialize context and local store */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = this.getActivity();
		this.loading = false;

		// Opened here and closed in onDestroy.
		this.collectStore = new BikeDao(context);
	}

	/** Called to create the fragment's view */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Uses the context set in onCreate, which always runs before onCreateView.
		super.onCreateView(inflater, container, savedInstanceState);

		// Initialize the loading dialog
		loadingDialog = new Dialog(context, R.style.LodingDialog);
		loadingDialog.setContentView(R.layout.loading_dialog);
		// Show loading dialog
		this.loadingDialog.show();
		
		StatService.onEvent(this.context, "collect_bike", "pass", 1);

		return inflater.inflate(R.layout.fragment_bike, container, false);
	}

	/** Remove the refresh thread request before destroy the object */
	@Override
	public void onDestroy() {
		super.onDestroy();

		if (collectStore != null) {
			collectStore.close();
		}
		// Drops any pending refresh so it cannot run after the fragment is destroyed.
		this.handler.removeCallbacks(this.refreshTask);
	}

	/** Remove the refresh thread request before being paused */
	@Override
	public void onPause() {
		super.onPause();
		this.handler.removeCallbacks(this.refreshTask);
		// Baidu access for analysis
		StatService.onPause(this.context);
	}

	/** Adds refresh thread request when being resumed */
	@Override
	public void onResume() {
		super.onResume();
		// Removing first keeps repeated resumes from queueing duplicates; first refresh after 2 *
		// 60 * 1000 = 120000 ms, two minutes.
		this.handler.removeCallbacks(this.refreshTask);
		this.handler.postDelayed(this.refreshTask, 2 * 60 * 1000);
		// Baidu access for analysis
		StatService.onResume(this.context);
	}

}
