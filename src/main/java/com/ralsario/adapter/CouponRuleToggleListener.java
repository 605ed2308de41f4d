/*
 * Expands or collapses a coupon's rule section on click. The open or closed state is kept in the
 * coupon item's IsShow flag rather than in the view. Each click flips that flag and switches the
 * rule panel's visibility, the arrow icon and the row background to match.
 */
package com.ralsario.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.ralsario.models.DSCouponItem;
import com.daojiagyttddrdesjgyh.R;

class CouponRuleToggleListener implements View.OnClickListener {
	final MyCouponAdapter adapter;
	final int position;
	final MyCouponAdapter.ViewHolder holder;
	final LinearLayout layout;

	CouponRuleToggleListener(MyCouponAdapter adapter, int position,
							 MyCouponAdapter.ViewHolder holder, LinearLayout layout) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
		this.layout = layout;
	}

	@Override
	public void onClick(View arg0) {
		// When the rules are showing, they are hidden, the arrow points down and the small
		// background is used; otherwise the reverse happens.
		if (((DSCouponItem) this.adapter.displayedItems.get(this.position)).IsShow) {
			((DSCouponItem) this.adapter.displayedItems.get(this.position)).IsShow = false;
			this.holder.linear_showrule.setVisibility(View.GONE);
			this.holder.iv_rule_arror.setImageResource(R.drawable.detail_down);
			this.layout.setBackgroundResource(R.drawable.up_bg_small);
		} else {
			((DSCouponItem) this.adapter.displayedItems.get(this.position)).IsShow = true;
			this.holder.linear_showrule.setVisibility(View.VISIBLE);
			this.holder.iv_rule_arror.setImageResource(R.drawable.detail_up);
			this.layout.setBackgroundResource(R.drawable.up_bg_l);
		}
	}
}
