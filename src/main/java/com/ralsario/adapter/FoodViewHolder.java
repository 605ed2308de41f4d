/*
 * Holds the views of one SetMealMenuAdapter food row; QuantityClickListener and
 * FoodCountDownListener keep the same holder, so their clicks and ticks update that row.
 */
package com.ralsario.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class FoodViewHolder {
	public ImageView image;
	public TextView nameView,unitView,priceView,remarkText,soldOutText,countText;
	public LinearLayout remarkLayout,tagsLayout,specialTagLayout,childLayout;
	public RelativeLayout decLayout,addLayout,shortPart,selectLayout;
	public ImageView decIcon,addIcon,remarkLine;
	public TextView countdownTag;
	final SetMealMenuAdapter owner;
	public FoodViewHolder(SetMealMenuAdapter owner) {
		this.owner=owner;
	}
}
