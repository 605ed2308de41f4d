/*
 * Acts on the two buttons of the confirm dialog shown before removing foods from the cart, logging
 * under its own "Necessary" event names. The left button only logs a keep event. The right button
 * removes every food in the map, and its additions, from the cart and updates each cart ID entry.
 * It then refreshes the count, price view and purchase bar from the values captured at
 * construction.
 */
package com.ralsario.fragment;

import android.widget.TextView;

import com.ralsario.RalsarioApplication;
import com.ralsario.adapter.RalsaRioFoodListAdapter;
import com.ralsario.models.DSFood;
import com.ralsario.models.utils.CartUtil;
import com.ralsario.widget.PublicDialog;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

class DeleteNecessaryFoodDialogListener implements PublicDialog.OnButtonClickListener {
	final FoodListFragment fragment;
	final Map foods;
	final CartUtil cartUtil;
	final int position;
	final Object messages;
	final TextView priceView;
	final boolean isNecessaryFlag;
	final List foodIds;

	DeleteNecessaryFoodDialogListener(final FoodListFragment foodlistfragment, final Map map, final CartUtil cartutil, final int i, final Object obj, final TextView textview, final boolean flag, final List list) {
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
		com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Jiajiagou_DelNecessaryFoodALertClickKeep");
	}

	public void onRightClick() {
		DSFood df;
		// updateCartIds sits in the loop's update clause, so it runs for each food only after that
		// food's two cart deletions. An empty map skips straight to the refresh.
		for (Iterator iterator = foods.values().iterator(); iterator.hasNext(); fragment.updateCartIds(df.FoodID, false, false)) {
			df = (DSFood) iterator.next();
			// Both deletions get the dishesMap entry keyed by the food's PackagingBoxID as a
			// string.
			cartUtil.delFood(fragment.restaurant, df, fragment.dishesMap.get(String.valueOf(df.PackagingBoxID)));
			cartUtil.delAdditionFood(fragment.restaurant, df, fragment.dishesMap.get(String.valueOf(df.PackagingBoxID)));
		}

		// The stored Object is cast to RalsaRioFoodListAdapter.Messages here, so any other type
		// passed at construction fails only when the delete button is pressed.
		fragment.updateFoodCount(position, (RalsaRioFoodListAdapter.Messages) messages, priceView, isNecessaryFlag, foodIds);
		fragment.foodNew.refreshPurchaseView();
		com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Jiajiagou_DelNecessaryFoodALertClickDelete");
	}
}
