/*
 * Opens a restaurant from the search result list, but only when its AreaID equals the current
 * landmark's AreaId; taps on entries from other areas do nothing. An entry with LinkEnable 1 and a
 * non-empty LinkUrl opens in RalsaRioWebActivity with sharing hidden; any other entry opens
 * FoodNew. Both get the same name, ID, area and city extras.
 */
package com.ralsario.activitys;

import android.content.Intent;
import android.text.TextUtils;

import com.ralsario.adapter.base.OnItemClickListener;
import com.ralsario.config.AnalyticsEvents;
import com.ralsario.models.BusinessDetails;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.util.LocationHelper;
import com.umeng.analytics.MobclickAgent;

class SearchResultClickListener implements OnItemClickListener<BusinessDetails> {

    final SearchActivity activity;

    SearchResultClickListener(SearchActivity activity){
        this.activity=activity;
    }

    @Override
    public void onItemClick(BusinessDetails entry, int position) {
        if (entry.AreaID == LocationHelper.getCurrentLandmark().AreaId) {
            // isHistoryRestaurant is cleared and AnalyticsEvents.emptyValue is set to "search"
            // before any screen starts, so the next screen reads the updated values.
            RalsaRioSession.getInstance().isHistoryRestaurant = false;
            AnalyticsEvents.emptyValue = "search";
            MobclickAgent.onEvent(activity.getApplicationContext(),
                    "search_intofoodpage");
            Intent intent;
            if (entry.LinkEnable == 1
                    && !TextUtils.isEmpty(entry.LinkUrl)) {
                intent = new Intent(activity,
                        RalsaRioWebActivity.class);
                intent.putExtra("isHiddenShare", true);
                intent.putExtra("url", entry.LinkUrl);
            } else {
                intent = new Intent(activity, FoodNew.class);

            }
            intent.putExtra("restaurantName", entry.Name);
            intent.putExtra("restaurantID", entry.RestaurantID);
            intent.putExtra("AreaID", entry.AreaID);
            intent.putExtra("CityID", entry.cityID);
            activity.startActivity(intent);

        }
    }
}
