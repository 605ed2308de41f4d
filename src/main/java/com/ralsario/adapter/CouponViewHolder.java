/*
 * Holds row views for two adapters. The CouponAdapter constructor leaves listAdapter null, and the
 * CouponListAdapter constructor leaves adapter null, so exactly one back-reference is set.
 * CouponAdapter fills only the first five view fields.
 */
package com.ralsario.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class CouponViewHolder {
    TextView description;
    TextView limit;
    TextView endTime;
    View divider;
    TextView action;

    final CouponAdapter adapter;

    CouponViewHolder(CouponAdapter adapter) {
        this.adapter = adapter;
        this.listAdapter = null;
    }

	final CouponListAdapter listAdapter;
	CouponViewHolder(CouponListAdapter adapter) {
		this.listAdapter = adapter;
		this.adapter = null;
	}
	ImageView selectIcon;
	private ImageView icon;
	TextView amountLimit;
	TextView period;
	Button detailButton;
	TextView ruleText;
	/** 品类信息 **/
	TextView categoryTag;
}
