/*
 * Toggles whether one bus row is saved when its star image is tapped. onClick asks the activity's
 * dbHelper whether the row's station id and line id pair is stored, then deletes or adds it. It
 * then swaps the holder's image to match, shows a toast and logs a StatService event. The position
 * and holder are fixed when getView builds the listener, so each click reads items at that
 * captured index.
 */
package org.tormeza.ui;

import android.view.View;
import android.widget.Toast;

import com.baidu.mobstat.StatService;

import java.util.HashMap;

import org.tormeza.R;

class BusCollectListener implements View.OnClickListener {
    final BusListAdapter adapter;
    final int position;
    final BusItemViewHolder holder;

    BusCollectListener(BusListAdapter adapter, int position, BusItemViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    public void onClick(View view) {
        // Checked against the database on every click rather than read from the row's isCollected
        // value, which is set when the list loads and is not updated here. The answer goes into
        // adapter.collected, one field shared by all rows.
        adapter.collected = adapter.activity.dbHelper.hasStation((String) ((HashMap) adapter.items.get(position)).get("id"), (String) ((HashMap) adapter.items.get(position)).get("lineId"));

        if (adapter.collected) {
            adapter.activity.dbHelper.deleteStation((String) ((HashMap) adapter.items.get(position)).get("id"), (String) ((HashMap) adapter.items.get(position)).get("lineId"));
            holder.busCollect.setImageResource(R.drawable.collect);
            Toast.makeText(adapter.context, R.string.del_succ, Toast.LENGTH_SHORT).show();
            StatService.onEvent(adapter.activity, "buslist_uncollect", "pass", 1);
        } else {

            // The collect event is logged before the result is checked, so failed adds are counted
            // too.
            boolean result = adapter.activity.dbHelper.addStation((String) ((HashMap) adapter.items.get(position)).get("id"), (String) ((HashMap) adapter.items.get(position)).get("lineId"));
            StatService.onEvent(adapter.activity, "buslist_collect", "pass", 1);

            if (result) {
                holder.busCollect.setImageResource(R.drawable.collected);
                Toast.makeText(adapter.context, R.string.collect_succ, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(adapter.context, R.string.collect_fail, Toast.LENGTH_LONG).show();
            }
        }
    }
}
