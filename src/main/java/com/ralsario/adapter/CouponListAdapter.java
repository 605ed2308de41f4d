/*
 * Adapter for the coupon list, holding its own copy of the coupons. getView binds each
 * DSCouponItem to a recycled row. The selection icon follows the session cart's chosen coupon, the
 * texts use string-resource formats, and the rule section's open state comes from the coupon's
 * IsShow flag. Three listeners made on each bind handle the category tag, the detail toggle and
 * the rule text.
 */
package com.ralsario.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsario.models.DSCouponItem;
import com.ralsario.models.utils.RalsaRioSession;
import com.daojiagyttddrdesjgyh.R;

import java.util.ArrayList;

/**
 * 优惠券列表Adapter
 */
public class CouponListAdapter extends BaseAdapter {

	Activity activity;
	Context context;

	private ArrayList<DSCouponItem> coupons;

	public CouponListAdapter(Context context) {
		this.context = context;
		// The cast requires an Activity; any other Context throws ClassCastException here, and
		// CouponLimitClickListener uses this activity for its dialog.
		this.activity = (Activity) context;
		coupons = new ArrayList<DSCouponItem>();
	}

	/**
	 * 设置Coupon列表数据
	 * 
	 * @param coupons
	 */
	public void setCoupons(ArrayList<DSCouponItem> coupons) {
		this.coupons.clear();
		this.coupons.addAll(coupons);
	}

	@Override
	public int getCount() {
		return coupons.size();
	}

	@Override
	public Object getItem(int position) {
		return coupons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final DSCouponItem coupon = coupons.get(position);
		final CouponViewHolder holder;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.frame_coupon_list_old, parent, false);
			holder = new CouponViewHolder(this);
			holder.selectIcon = (ImageView) convertView.findViewById(R.id.selecting);
			holder.description = (TextView) convertView.findViewById(R.id.tv_description);
			holder.amountLimit = (TextView) convertView.findViewById(R.id.tv_amountlimit);
			holder.period = (TextView) convertView.findViewById(R.id.tv_period);
			holder.endTime = (TextView) convertView.findViewById(R.id.tv_endtime);
			holder.detailButton = (Button) convertView.findViewById(R.id.btn_detailed);
			holder.ruleText = (TextView) convertView.findViewById(R.id.tv_userule);
			holder.categoryTag = (TextView) convertView.findViewById(R.id.CatagoryTag);
			convertView.setTag(holder);
		} else {
			holder = (CouponViewHolder) convertView.getTag();
		}

		String selectedCouponId = RalsaRioSession.getInstance().getCurrentCart().shoppingCartInfo.Coupon;
		// Two empty or null ids compare equal in TextUtils.equals, so the emptiness test keeps
		// every row unselected while no coupon is chosen.
		if (TextUtils.equals(selectedCouponId, coupon.Coupon) && !TextUtils.isEmpty(selectedCouponId)) {
			holder.selectIcon.setSelected(true);
		} else {
			holder.selectIcon.setSelected(false);
		}

		holder.description.setText(coupon.Description);
		// Reset because a recycled row may have had endTime hidden by the branch below.
		holder.amountLimit.setVisibility(View.VISIBLE);
		holder.endTime.setVisibility(View.VISIBLE);

		holder.amountLimit.setText(String.format(context.getResources().getString(R.string.label_coupon_amountlimit), coupon.AmountLimit));
		holder.period.setText(String.format(context.getResources().getString(R.string.label_coupon_period), coupon.Period));

		// 如果是品类券，点击显示品类信息
		if(coupon.CouponIsCatagory == 1)
			holder.categoryTag.setVisibility(View.VISIBLE);
		else
			holder.categoryTag.setVisibility(View.GONE);
		
		// Set on every row, but it only gets taps while the tag is shown, which is when
		// CouponIsCatagory is 1.
		holder.categoryTag.setOnClickListener(new CouponLimitClickListener(this, coupon));

		// Both dates are needed; if either is null or empty the whole line is hidden.
		if (!TextUtils.isEmpty(coupon.StartTime) && !TextUtils.isEmpty(coupon.EndTime)) {
			holder.endTime.setText(String.format(context.getResources().getString(R.string.label_coupon_endtime), coupon.StartTime, coupon.EndTime));
		} else {
			holder.endTime.setVisibility(View.GONE);
		}

		// Restores the open or closed state kept on the coupon, so a toggled row keeps it after
		// scrolling.
		if (coupon.IsShow) {// 显示
			Drawable right = context.getResources().getDrawable(R.drawable.detail_up);
			right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
			holder.detailButton.setCompoundDrawables(null, null, right, null);
			holder.ruleText.setVisibility(View.VISIBLE);
			holder.ruleText.setText(coupon.RuleDetails.replace("\\n", "\n"));

		} else {
			Drawable right = context.getResources().getDrawable(R.drawable.detail_down);
			right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
			holder.detailButton.setCompoundDrawables(null, null, right, null);
			holder.ruleText.setVisibility(View.GONE);
		}
		holder.ruleText.setOnClickListener(new CouponRuleClickListener(this));
		// New listeners tie the recycled holder to the coupon now bound.
		holder.detailButton.setOnClickListener(new CouponDetailToggleListener(this, coupon, holder));
		return convertView;
	}

}
