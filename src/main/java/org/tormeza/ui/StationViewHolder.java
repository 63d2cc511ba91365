package org.tormeza.ui;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one station row's child views; only the adapter reference is set at construction.
 */
class StationViewHolder 
{
	
	final CollectStationAdapter adapter;
	StationViewHolder(CollectStationAdapter adapter)
	{
		this.adapter = adapter;
		
	}
	TextView nameView;
	TextView idView;
	TextView addressView;
	TextView serviceView;
	TextView timeView;
	TextView phoneView;
	TextView countView;
	TextView returnView;
	ImageView iconView;
}
