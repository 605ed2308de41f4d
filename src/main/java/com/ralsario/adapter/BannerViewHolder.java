/*
 * Holds the views of one banner row; ViewFlowAdapter.getView keeps it as the row's tag and fills
 * image and position.
 */
package com.ralsario.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class BannerViewHolder {
	public int position;
	public ImageView image;
	public TextView title;
	public RelativeLayout container;
	
	final ViewFlowAdapter adapter;
	
	public BannerViewHolder(ViewFlowAdapter adapter) {
		this.adapter = adapter;
	}
}
