/*
 * Handles the add and decrement buttons of a food row. Adds are checked against the category
 * quantity limit, and each accepted click is forwarded to the adapter's FoodTagsCallback with the
 * food id, holder, direction and tags.
 */
package com.ralsario.adapter;

import android.view.View;
import android.widget.Toast;

import com.ralsario.models.FoodTags;
import com.ralsario.models.utils.CartUtil;
import com.ralsario.models.utils.RalsaRioSession;
import com.daojiagyttddrdesjgyh.R;

import java.util.List;

class QuantityClickListener implements View.OnClickListener {
	private int foodId, parentId, quantityLimit;
	private String exceedTips;
	private boolean isAdd;
	private FoodViewHolder holder;
	private List<FoodTags> tags;
	final SetMealMenuAdapter adapter;

	QuantityClickListener(SetMealMenuAdapter adapter, int foodId,
			FoodViewHolder holder, boolean isAdd, List<FoodTags> tags,
			int categoryId, int quantityLimit, String exceedTips) {
		this.adapter = adapter;
		this.foodId = foodId;
		this.holder = holder;
		this.isAdd = isAdd;
		this.tags = tags;
		this.parentId = categoryId;
		this.quantityLimit = quantityLimit;
		this.exceedTips = exceedTips;
	}

	@Override
	public void onClick(View v) {
		// The check goes by the clicked view id, not by isAdd. Decrement clicks skip the limit
		// check and go straight to the callback.
		if (v.getId() == R.id.add || v.getId() == R.id.img_add) {
			CartUtil util = new CartUtil(adapter.cart);

			if (util.isFoodLimited(parentId, quantityLimit)) {
				Toast.makeText(adapter.context, exceedTips, Toast.LENGTH_SHORT)
						.show();
				return;
			}
			// The add icon's window coordinates are stored in the shared session before the
			// callback runs.
			holder.addIcon
					.getLocationInWindow(RalsaRioSession.getInstance().foodAddLocation);
		}
		adapter.quantityListener.onFoodTagsSelected(foodId, holder, null, isAdd,
				tags);

	}
}
