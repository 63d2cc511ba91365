/*
 * Holds the views of one saved-station row so BikeListAdapter.getView looks them up once per
 * inflated row and reuses them through the row's tag.
 */
package org.tormeza.ui;

import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 公共自行车收藏列表ViewHolder
 */
class BikeViewHolder 
{
		final BikeListAdapter adapter;
		
		BikeViewHolder(BikeListAdapter adapter)
		{
			this.adapter = adapter;
		}
		TextView nameView;
		TextView idView;
		TextView bollowView;
		ProgressBar progressBar;
		TextView returnView;
		TextView addressView;
		TextView openDateView;
		TextView telView;
		ImageButton shareButton;
		ImageButton collectButton;
		ImageButton routeButton;
}
