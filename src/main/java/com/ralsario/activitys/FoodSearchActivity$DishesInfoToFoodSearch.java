package com.ralsario.activitys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class FoodSearchActivity$DishesInfoToFoodSearch extends
		BroadcastReceiver {

	final FoodSearchActivity activity;

	public FoodSearchActivity$DishesInfoToFoodSearch(FoodSearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// A broadcast lacking isUpdateFoodList sets false, clearing any refresh still pending.
		activity.needsRefresh = intent.getBooleanExtra("isUpdateFoodList", false);
	}
}
