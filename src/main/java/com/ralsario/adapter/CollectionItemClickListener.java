/*
 * Opens a collected restaurant when its row is tapped, reading the BusinessDetails that bindItem
 * stored as the row's view tag and starting either a web page or the restaurant's food screen.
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
import com.ralsario.util.LocationHelper;

class CollectionItemClickListener implements View.OnClickListener {
    final CollectionAdapter adapter;

    CollectionItemClickListener(CollectionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The session field is set before the area check, so it changes even when the tap opens
        // nothing.
        RalsaRioSession.getInstance().OrderConversion_Type = "FromMyFavor";
        BusinessDetails businessDetails = (BusinessDetails) view.getTag();
        // Only restaurants in the current landmark's area open; a tap on any other row does
        // nothing more.
        if (businessDetails.AreaID == LocationHelper.getCurrentLandmark().AreaId) {
            RalsaRioSession.getInstance().isHistoryRestaurant = false;
            AnalyticsEvents.emptyValue = "collect";
            Intent intent = null;
            // A link-enabled restaurant with a non-empty LinkUrl opens in the web activity, and
            // all others open FoodNew; both get the same name, id, area and city extras.
            if (businessDetails.LinkEnable == 1 && !TextUtils.isEmpty(businessDetails.LinkUrl)) {
                intent = new Intent(this.adapter.context, RalsaRioWebActivity.class);
                intent.putExtra("isHiddenShare", false);
                intent.putExtra("url", businessDetails.LinkUrl);
            } else {
                intent = new Intent(this.adapter.context, FoodNew.class);
            }
            intent.putExtra("restaurantName", businessDetails.Name);
            intent.putExtra("restaurantID", businessDetails.RestaurantID);
            intent.putExtra("AreaID", businessDetails.AreaID);
            intent.putExtra("CityID", businessDetails.cityID);
            this.adapter.context.startActivity(intent);
        }
    }
}
