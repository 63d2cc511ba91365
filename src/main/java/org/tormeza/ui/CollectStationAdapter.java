/*
 * Binds the fragment's shared list of station-line maps to list rows, one row per map. Rows are
 * inflated once and then reused through a StationViewHolder kept in the view's tag. Each bind
 * fills in line, time and station name, then either a no-arrival message or the distance with an
 * estimated minutes count. It also wires the collected icon to a StationUncollectListener for that
 * position.
 */
package org.tormeza.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import org.tormeza.R;

class CollectStationAdapter extends BaseAdapter {

	Context context;
	/**
	 * This is the same list object the fragment holds. CollectStationTask replaces its contents
	 * and then calls notifyDataSetChanged.
	 */
	List stations;

	private LayoutInflater inflater;
	
	final CollectStationFragment fragment;

	public CollectStationAdapter(CollectStationFragment a, Context context, List stations) {
		this.fragment = a;
		this.stations = stations;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return stations.size();
	}

	@Override
	public Object getItem(int position) {
		return stations.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids are not stable across data changes.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		StationViewHolder holder = null;

		// A null view means there is no row to recycle, so the layout is inflated and its child
		// views are cached in a new holder.
		if (view == null) {
			view = inflater.inflate(R.layout.fragment_station_item, null);
			holder = new StationViewHolder(this);
			holder.lineView = (TextView) view.findViewById(R.id.bus_id);
			holder.timeView = (TextView) view.findViewById(R.id.bus_time);
			holder.stationView = (TextView) view.findViewById(R.id.bus_current);
			holder.distanceTitleView = (TextView) view
					.findViewById(R.id.bus_distance_title);
			holder.distanceView = (TextView) view
					.findViewById(R.id.bus_distance_min);
			holder.timeTitleView = (TextView) view
					.findViewById(R.id.bus_time_title);
			holder.minutesView = (TextView) view
					.findViewById(R.id.bus_time_min);
			holder.timeTailView = (TextView) view
		            .findViewById(R.id.bus_time_tail);
			holder.iconView = (ImageView) view.findViewById(R.id.bus_collect);
			view.setTag(holder);
		} else {
			holder = (StationViewHolder) view.getTag();
		}

		holder.lineView.setText(((HashMap<String, String>) stations
				.get(position)).get("line"));
        holder.timeView.setText(((HashMap<String, String>) stations
				.get(position)).get("time"));
        holder.stationView.setText(((HashMap<String, String>) stations
				.get(position)).get("stationName"));
        // An arrival of "0" means no info. The other fields are blanked so a reused row does not
        // keep a previous row's numbers. A missing "arrival" key makes equals throw
        // NullPointerException.
        if(((HashMap<String, String>) stations
				.get(position)).get("arrival").equals("0")){
        	holder.distanceTitleView.setText(context.getResources().getString(R.string.bus_no_arrival_info));
        	holder.distanceView.setText("");
            holder.timeTitleView.setText("");
            holder.minutesView.setText("");
            holder.timeTailView.setText("");
        } else {
        	// Metres over 300 a minute, rounded, e.g. "1000" gives 3 and "500" gives 2. A
        	// non-numeric value throws NumberFormatException.
        	int min = (int)Math.rint(Integer.parseInt(((HashMap<String, String>) stations
    				.get(position)).get("arrival"))/300.0);
        	holder.distanceTitleView.setText(context.getResources().getString(R.string.bus_distance_title));
        	holder.distanceView.setText(((HashMap<String, String>) stations
    				.get(position)).get("arrival"));
            holder.timeTitleView.setText(context.getResources().getString(R.string.bus_time_title));
            holder.minutesView.setText(String.valueOf(min));
            holder.timeTailView.setText(context.getResources().getString(R.string.bus_time_tail));
        }
        holder.iconView.setImageResource(R.drawable.collected);
		// A new listener is made on every bind, since a recycled row may now show a different
		// position.
		holder.iconView.setOnClickListener(new StationUncollectListener(this,position));

		return view;
	}

}
