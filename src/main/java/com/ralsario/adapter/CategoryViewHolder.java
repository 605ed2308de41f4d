/*
 * Caches the name, badge and red-dot views of one category list row, so CategoryListAdapter can
 * keep it as the row view's tag and skip the lookups when a row is recycled.
 */
package com.ralsario.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsario.widget.BadgeView;
import com.daojiagyttddrdesjgyh.R;

class CategoryViewHolder
{
	final CategoryListAdapter adapter;

	TextView nameView;
	BadgeView countBadge;
	ImageView redDot;

	public CategoryViewHolder(CategoryListAdapter adapter, View view)
	{
		this.adapter = adapter;
		this.nameView = (TextView) view.findViewById(R.id.parent_name);
		this.countBadge = (BadgeView) view.findViewById(R.id.num_icon);
		this.redDot = (ImageView) view.findViewById(R.id.left_red);
	}
	

}
