/*
 * Click listener for a food hit inside a restaurant search result. It logs analytics events, then
 * opens either a web page or the FoodNew screen for that food. Both targets get the same extras:
 * food ID, restaurant name, restaurant ID, and the current landmark's area and city IDs.
 */
package com.ralsario.adapter.item;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.ralsario.activitys.RalsaRioWebActivity;
import com.ralsario.activitys.FoodNew;
import com.ralsario.config.AnalyticsEvents;
import com.ralsario.models.DSFood;
import com.ralsario.models.SearchBusinessDetails;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.util.AppUtils;
import com.ralsario.util.LocationHelper;
import com.umeng.analytics.MobclickAgent;

class FoodResultClick implements View.OnClickListener{
	final SearchRestaurantItem item;
	final SearchBusinessDetails details;
	final DSFood food;
	 
	FoodResultClick(SearchRestaurantItem item,SearchBusinessDetails details,DSFood food) {
		this.item = item;
		this.details = details;
		this.food = food;		
	}
	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(item.context, "Click_FoodResult");
		// Only the first analytics event runs before this check, so a click for which
		// AppUtils.IsRepeat returns true is logged but opens nothing.
		if (!AppUtils.IsRepeat()) {
			RalsaRioSession.getInstance().isHistoryRestaurant = false;
			AnalyticsEvents.emptyValue = "search";
		    MobclickAgent.onEvent(item.context,
					"search_intofoodpage");
			Intent intent;
			// The web page is used only when LinkEnable is exactly 1 and LinkUrl is non-empty;
			// otherwise the native FoodNew screen opens.
			if(details.LinkEnable == 1 && !TextUtils.isEmpty(details.LinkUrl))
			{
				intent = new Intent(item.context,
						RalsaRioWebActivity.class);
				intent.putExtra("isHiddenShare", true);
				intent.putExtra("url", details.LinkUrl);
			}
			else
			{
				intent = new Intent(item.context, FoodNew.class);
			}
			intent.putExtra("searchFoodId", food.FoodID);
			intent.putExtra("restaurantName", Html.fromHtml(details.Name));
			intent.putExtra("restaurantID", details.RestaurantID);
			intent.putExtra("AreaID",
					LocationHelper.getCurrentLandmark().AreaId);
			intent.putExtra("CityID",
					LocationHelper.getCurrentLandmark().CityID);		
			item.context.startActivity(intent);
		}		
	}
}
