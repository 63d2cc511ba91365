/*
 * Feeds a list of bus rows to a list view. Each item is a HashMap of strings under keys such as
 * line, time, endStation, arrival and isCollected. getView copies these into a BusItemViewHolder
 * and attaches a new BusCollectListener to the star image. The list is held by reference, so
 * changes the caller makes to it show after notifyDataSetChanged. The collected field is written
 * by the click listeners and shared by every row.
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

class BusListAdapter extends BaseAdapter {
    final BuslistActivity activity;
    private final String tag = BusListAdapter.class.getSimpleName();
    /**
     * Raw list of HashMap rows; getView casts each element, so any other element type throws
     * ClassCastException.
     */
    List items;
    private LayoutInflater inflater;
    Context context;
    /**
     * Starts false; each BusCollectListener click overwrites it with the database answer for the
     * clicked row.
     */
    Boolean collected;

    public BusListAdapter(BuslistActivity activity, Context context, List items) {
        super();
        this.activity = activity;
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
        collected = false;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int i) {
        return items.get(i);
    }

    public long getItemId(int i) {
        // The id is just the position, so it does not follow an item when the list changes.
        return i;
    }

    public View getView(int i, View view, ViewGroup viewgroup) {
        BusItemViewHolder holder;
        // A null view means there is no row to recycle, so one is inflated, its views are looked
        // up once and the holder is kept in its tag; a recycled row takes the holder back from its
        // tag.
        if (view == null) {
            view = inflater.inflate(R.layout.bus_list_item, null);
            holder = new BusItemViewHolder(this);
            holder.busId = (TextView) view.findViewById(R.id.bus_id);
            holder.busTime = (TextView) view.findViewById(R.id.bus_time);
            holder.busEnd = (TextView) view.findViewById(R.id.bus_end);
            holder.busDistanceTitle = (TextView) view.findViewById(R.id.bus_distance_title);
            holder.busDistanceMin = (TextView) view.findViewById(R.id.bus_distance_min);
            holder.busTimeTitle = (TextView) view.findViewById(R.id.bus_time_title);
            holder.busTimeMin = (TextView) view.findViewById(R.id.bus_time_min);
            holder.busTimeTail = (TextView) view.findViewById(R.id.bus_time_tail);
            holder.busCollect = (ImageView) view.findViewById(R.id.bus_collect);
            view.setTag(holder);
        } else {
            holder = (BusItemViewHolder) view.getTag();
        }

        holder.busId.setText((CharSequence) ((HashMap) items.get(i)).get("line"));
        holder.busTime.setText((CharSequence) ((HashMap) items.get(i)).get("time"));
        holder.busEnd.setText((CharSequence) ((HashMap) items.get(i)).get("endStation"));
        // For an arrival of "0" the title shows the no-arrival-info string and the other four
        // fields are blanked, since a recycled row may still hold text from another bus.
        if (((String) ((HashMap) items.get(i)).get("arrival")).equals("0")) {
            holder.busDistanceTitle.setText(context.getResources().getString(R.string.bus_no_arrival_info));
            holder.busDistanceMin.setText("");
            holder.busTimeTitle.setText("");
            holder.busTimeMin.setText("");
            holder.busTimeTail.setText("");
        } else {
            // Metres over 300 a minute, rounded: 600 gives 2 and 800 gives 3. A non-numeric value
            // throws NumberFormatException.
            int min = (int) Math.rint(Integer.parseInt((String) ((HashMap) items.get(i)).get("arrival")) / 300.0);

            holder.busDistanceTitle.setText(context.getResources().getString(R.string.bus_distance_title));
            holder.busDistanceMin.setText((CharSequence) ((HashMap) items.get(i)).get("arrival"));

            holder.busTimeTitle.setText(context.getResources().getString(R.string.bus_time_title));
            holder.busTimeMin.setText(String.valueOf(min));

            holder.busTimeTail.setText(context.getResources().getString(R.string.bus_time_tail));
        }
        // The row's isCollected value picks the filled or the empty star image.
        if (((HashMap) items.get(i)).get("isCollected") == "true")
            holder.busCollect.setImageResource(R.drawable.collected);
        else
            holder.busCollect.setImageResource(R.drawable.collect);
        // A new listener is set on every bind so a recycled image answers for its current position
        // i, not for the row it showed before.
        holder.busCollect.setOnClickListener(new BusCollectListener(this, i, holder));
        return view;
    }
}
