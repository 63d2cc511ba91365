/*
 * Holds the views of one bus list row so getView can refill a recycled row without looking each
 * view up again; BusListAdapter keeps it in the row view's tag.
 */
package org.tormeza.ui;

import android.widget.ImageView;
import android.widget.TextView;

class BusItemViewHolder {
    final BusListAdapter adapter;
    TextView busId;
    TextView busTime;
    TextView busEnd;
    TextView busDistanceTitle;
    TextView busDistanceMin;
    TextView busTimeTitle;
    TextView busTimeMin;
    TextView busTimeTail;
    ImageView busCollect;

    BusItemViewHolder(BusListAdapter adapter) {
        this.adapter = adapter;
    }
}
