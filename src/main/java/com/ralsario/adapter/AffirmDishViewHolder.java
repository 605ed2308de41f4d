/*
 * Caches the views of one confirm-dish row; stored as the row view's tag so getView rebinds
 * without repeating findViewById.
 */
package com.ralsario.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * 确认点菜AffirmDishAdapter ViewHolder
 * 
 */
public final class AffirmDishViewHolder {

	final AffirmDishAdapter adapter;
	public AffirmDishViewHolder(AffirmDishAdapter adapter) {
		this.adapter = adapter;
	}
	View divider;
	TextView name;
	TextView price;
	TextView quantity;
	Button decButton;
	Button addButton;
}
