package com.ralsario.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds one filter row's child views, stored as that row's tag.
 */
class FiltrateViewHolder2 {
	final FiltrateAdapter2 adapter;
	LinearLayout layout;
	ImageView icon;
	TextView nameView, countView;
	Button arrowButton;
	FiltrateViewHolder2(FiltrateAdapter2 adapter) {
		this.adapter = adapter;
	}
}
