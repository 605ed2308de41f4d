/*
 * Acts on the two buttons of a confirm dialog for removing a group of foods from the cart. The
 * left button only logs a keep event. The right button removes each food in the map, and its
 * additions, from the cart and updates its cart ID entry. It then refreshes the food count, price
 * view and purchase bar, and logs the delete event. All values needed for the refresh are captured
 * when the listener is built and passed straight on to updateFoodCount.
 */
package com.ralsario.fragment;

import android.widget.TextView;

import com.ralsario.RalsarioApplication;
import com.ralsario.adapter.RalsaRioFoodListAdapter;
import com.ralsario.models.DSFood;
import com.ralsario.models.utils.CartUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

class DeleteFoodDialogListener implements com.ralsario.widget.PublicDialog.OnButtonClickListener {
	final FoodListFragment fragment;
	final Map foods;
	final CartUtil cartUtil;
	final int position;
	final Object messages;
	final TextView priceView;
	final boolean isNecessaryFlag;
	final List foodIds;

	DeleteFoodDialogListener(final FoodListFragment foodlistfragment, final Map map, final CartUtil cartutil, final int i, final Object obj, final TextView textview, final boolean flag, final List list) {
		fragment = foodlistfragment;
		foods = map;
		cartUtil = cartutil;
		position = i;
		messages = obj;
		priceView = textview;
		isNecessaryFlag = flag;
		foodIds = list;
	}

	public void onLeftClick() {
		com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Jiajiagou_DelFoodALertClickKeep");
	}

	public void onRightClick() {
		DSFood df;
		// The loop's update clause runs after the body, so each food is deleted from the cart
		// before updateCartIds sees its ID. An empty map goes straight to the refresh.
		for (Iterator iterator = foods.values().iterator(); iterator.hasNext(); fragment.updateCartIds(df.FoodID, false, false)) {
			df = (DSFood) iterator.next();
			// The packaging box entry is looked up in dishesMap by the box ID as a string, and
			// both deletions receive the same entry.
			cartUtil.delFood(fragment.restaurant, df, fragment.dishesMap.get(String.valueOf(df.PackagingBoxID)));
			cartUtil.delAdditionFood(fragment.restaurant, df, fragment.dishesMap.get(String.valueOf(df.PackagingBoxID)));
		}

		// messages is kept as Object and cast here, so the caller must pass a
		// RalsaRioFoodListAdapter.Messages or this line throws.
		fragment.updateFoodCount(position, (RalsaRioFoodListAdapter.Messages) messages, priceView, isNecessaryFlag, foodIds);
		fragment.foodNew.refreshPurchaseView();
		com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Jiajiagou_DelFoodALertClickDelete");
	}
}
