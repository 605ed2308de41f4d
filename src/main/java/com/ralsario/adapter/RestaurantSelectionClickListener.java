/*
 * Opens a restaurant when its row is tapped. The BusinessDetails comes from the tapped view's tag,
 * set by bindRestaurant, and the intent is started through the adapter's context. Restaurants with
 * LinkEnable 1 and a non-empty LinkUrl open RalsaRioWebActivity with that URL and sharing hidden,
 * and all others open FoodNew. Both intents carry the same name, id, area and city extras.
 */
package com.ralsario.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.ralsario.activitys.RalsaRioWebActivity;
import com.ralsario.activitys.FoodNew;
import com.ralsario.config.AnalyticsEvents;
import com.ralsario.models.BusinessDetails;
import com.ralsario.models.utils.RalsaRioSession;

 class RestaurantSelectionClickListener implements View.OnClickListener {

    final RestaurantSelectionAdapter adapter;

    RestaurantSelectionClickListener(RestaurantSelectionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Any view given this listener must carry a BusinessDetails tag, or the cast fails.
        BusinessDetails restaurant = (BusinessDetails) v.getTag();

        RalsaRioSession.getInstance().isHistoryRestaurant = false; //历史餐厅标识
        AnalyticsEvents.emptyValue = "restaurant";

        Intent intent;
        if (restaurant.LinkEnable == 1 && !TextUtils.isEmpty(restaurant.LinkUrl)) {
            intent = new Intent(adapter.context, RalsaRioWebActivity.class);
            intent.putExtra("isHiddenShare", true);
            intent.putExtra("url", restaurant.LinkUrl);
        } else {
            intent = new Intent(adapter.context, FoodNew.class);
        }

        intent.putExtra("restaurantName", restaurant.Name);
        intent.putExtra("restaurantID", restaurant.RestaurantID);
        intent.putExtra("AreaID", restaurant.AreaID);
        intent.putExtra("CityID", restaurant.cityID);
        adapter.context.startActivity(intent);

    }

}
