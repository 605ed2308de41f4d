package com.ralsario.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/* ViewHolder 保存View */
class CouponViewHolder {
	/**
	 * One holder is built per inflated row and stored as its tag. getView fills its fields once.
	 */
	final CouponListAdapter adapter;
	CouponViewHolder(CouponListAdapter adapter) {
		this.adapter = adapter;
	}
	ImageView selectIcon;
	private ImageView icon;
	TextView description;
	TextView amountLimit;
	TextView period;
	TextView endTime;
	Button detailButton;
	TextView ruleText;
	/** 品类信息 **/
	TextView categoryTag;
}
