/*
 * Caches the views of one filter sub-item row, so FiltrateSubItemAdapter looks them up only once
 * per inflated view.
 */
package com.ralsario.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class FiltrateSubItemViewHolder {
	final FiltrateSubItemAdapter adapter;
	LinearLayout layout;
	ImageView icon;
	TextView nameView, countView;
	Button arrowButton;
	FiltrateSubItemViewHolder(FiltrateSubItemAdapter adapter) {
		this.adapter = adapter;
	}
}
