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

/**
 * Adapts the stop list of a bus line for display. Each item is a string map built by
 * BusInfoLoadTask with isCurrentId, name and arrival keys. It is shown as a sign image, the
 * station name and, when a bus is at that stop, a bus image.
 */
public class BusStationAdapter extends BaseAdapter {

	final BusInfoActivity activity;

	private Context context;
	private List items;
	private LayoutInflater inflater;
	/**
	 * These view fields hold only the row that getView built most recently.
	 */
	TextView stationNameView;
	ImageView signView;
	ImageView arrivalView;

	public BusStationAdapter(BusInfoActivity activity, Context context,
			List items) {
		super();
		this.activity = activity;
		this.items = items;
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position also serves as its id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is ignored, so no image from an
		// earlier row carries over. For this reason arrivalView needs no reset when arrival is
		// "0".
		View v = inflater.inflate(R.layout.businfo_list_item, null);
		signView = (ImageView) v.findViewById(R.id.businfo_item_sign);
		stationNameView = (TextView) v.findViewById(R.id.businfo_item_station);
		arrivalView = (ImageView) v.findViewById(R.id.businfo_arrival);

		// isCurrentId is stored as the string "true" or "false", not as a Boolean. A missing key
		// would throw on toString.
		String isCurrentId = ((HashMap) items.get(position)).get("isCurrentId")
				.toString();
		if (isCurrentId.equals("true")) {
			signView.setImageResource(R.drawable.businfo_item_sign_cur);
		} else {
			signView.setImageResource(R.drawable.businfo_item_sign);
		}

		stationNameView.setText((CharSequence) ((HashMap) items.get(position))
				.get("name"));
		String arrival = ((HashMap) items.get(position)).get("arrival")
				.toString();
		// Any arrival other than "0" shows the bus image, the same test BusInfoLoadTask uses to
		// count buses.
		if (!arrival.equals("0")) {
			arrivalView.setImageResource(R.drawable.real_bus_new);
		}
		return v;
	}

}
