/*
 * Toggles a coupon's rule details by flipping the IsShow flag on the DSCouponItem itself, swapping
 * the arrow drawable and showing or hiding ruleText. Because the flag lives on the model,
 * CouponListAdapter.getView restores the same state when the row is recycled.
 */
package com.ralsario.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.ralsario.models.DSCouponItem;
import com.daojiagyttddrdesjgyh.R;

/* CouponDetailToggleListener 展开/收缩优惠券详细 */
class CouponDetailToggleListener implements View.OnClickListener {
	final CouponListAdapter adapter;
	final DSCouponItem coupon;
	final CouponViewHolder holder;

	CouponDetailToggleListener(CouponListAdapter adapter, DSCouponItem coupon, CouponViewHolder holder) {
		this.adapter = adapter;
		this.coupon = coupon;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {

		if (coupon.IsShow) {// 显示
			coupon.IsShow = false;
			Drawable right = adapter.context.getResources().getDrawable(R.drawable.detail_down);
			// Bounds must be set before setCompoundDrawables or the drawable is not drawn; they
			// use its minimum size.
			right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
			holder.detailButton.setCompoundDrawables(null, null, right, null);
			holder.ruleText.setVisibility(View.GONE);
		} else {
			coupon.IsShow = true;
			Drawable right = adapter.context.getResources().getDrawable(R.drawable.detail_up);
			right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
			holder.detailButton.setCompoundDrawables(null, null, right, null);
			holder.ruleText.setVisibility(View.VISIBLE);
			// Literal backslash-n sequences in RuleDetails become real line breaks.
			holder.ruleText.setText(coupon.RuleDetails.replace("\\n", "\n"));
		}
	}
}
