/*
 * Holds the labels and icon of one row for CollectStationAdapter so that row's views can be kept
 * and reused.
 */
package org.tormeza.ui;

import android.widget.ImageView;
import android.widget.TextView;

class StationViewHolder 
{
	
	final CollectStationAdapter adapter;
	StationViewHolder(CollectStationAdapter adapter)
	{
		this.adapter = adapter;
		
	}
	TextView lineView;
	TextView timeView;
	TextView distanceTitleView;
	TextView timeTitleView;
	TextView minutesView;
	TextView timeTailView;
	TextView stationView;
	TextView distanceView;
	ImageView iconView;
}
