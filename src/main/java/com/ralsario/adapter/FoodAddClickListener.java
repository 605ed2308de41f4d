/*
 * Handles clicks on a food row of RalsaRioFoodListAdapter. For the add views (add or img_add) it
 * checks the session cart's category limit with CartUtil. Over the limit it shows exceedTips;
 * otherwise it writes img_add's window position into the session's foodAddLocation and then calls
 * waterFoods.onFoodTagsSelected. Any other view calls waterFoods directly, without the limit
 * check.
 */
package com.ralsario.adapter;

import android.view.View;
import android.widget.Toast;

import com.ralsario.models.FoodTags;
import com.ralsario.models.ShoppingCart;
import com.ralsario.models.utils.CartUtil;
import com.ralsario.models.utils.RalsaRioSession;
import com.daojiagyttddrdesjgyh.R;

import java.util.List;

class FoodAddClickListener implements View.OnClickListener {
	final RalsaRioFoodListAdapter adapter;
	FoodAddClickListener(RalsaRioFoodListAdapter adapter,int position, String id, RalsaRioFoodListAdapter.Messages item, boolean isTakeout, List<FoodTags> tags2, int foodCatagoryID,
			int quantityLimit, String exceedTips) {
		this.adapter = adapter;
		this.position=position;
		this.foodId=id;
		this.item=item;
		this.isAdd=isTakeout;
		this.tags=tags2;
		this.categoryId=foodCatagoryID;
		this.quantityLimit=quantityLimit;
		this.exceedTips=exceedTips;
	}

	private int position;

	private String foodId;

	private RalsaRioFoodListAdapter.Messages item;
	private boolean isAdd;
	private int categoryId;
	private int quantityLimit;
	private String exceedTips;
	private List<FoodTags> tags;

	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.add|| v.getId() == R.id.img_add) {
			ShoppingCart shoppingCart = RalsaRioSession.getInstance().getCurrentCart();
			CartUtil util = new CartUtil(shoppingCart);

			if (util.isFoodLimited(categoryId, quantityLimit)) {// 如果超过品类限购量，则显示提示信息
				Toast.makeText(adapter.mContext, exceedTips, Toast.LENGTH_SHORT).show();
			} else {
				// Written into the shared session array before the callback, so the array holds
				// this row's button position when the callback runs.
				item.img_add.getLocationInWindow(RalsaRioSession
						.getInstance().foodAddLocation);
				adapter.waterFoods.onFoodTagsSelected(position ,item, null, isAdd, tags);
			}

		} else {
			adapter.waterFoods.onFoodTagsSelected(position ,item, null, isAdd, tags);
		}

	}
}
