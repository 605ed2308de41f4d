/*
 * Caches one category row's name, badge and red-dot views for CategoryRecyclerAdapter, and turns a
 * click anywhere on the row into a call to that adapter's OnItemClickListener.
 */
package com.ralsario.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsario.widget.BadgeView;
import com.daojiagyttddrdesjgyh.R;

class CategoryRecyclerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
{
	final CategoryRecyclerAdapter adapter;

	TextView nameView;
	BadgeView countBadge;
	ImageView redDot;

	public CategoryRecyclerViewHolder(CategoryRecyclerAdapter adapter, View view)
	{
		super(view);
		this.adapter = adapter;
		this.nameView = (TextView) view.findViewById(R.id.parent_name);
		this.countBadge = (BadgeView) view.findViewById(R.id.num_icon);
		this.redDot = (ImageView) view.findViewById(R.id.left_red);
		view.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		if(adapter.listener!=null)
		{
			// The listener is read at click time, so one set after binding still works; the
			// position passed is whatever getPosition reports for this holder at that moment.
			adapter.listener.onItemClick(v, getPosition());
		}
	}

}
