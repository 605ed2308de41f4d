/*
 * Handles a tap on one restaurant row in the restaurant list. Repeated taps are ignored. Otherwise
 * it logs analytics events, updates session fields and reads the row's BusinessDetails from the
 * view tag. It then starts either a web page or the FoodNew screen for that restaurant. Last, it
 * records a Collect event describing the tap.
 */
package com.ralsario.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.ralsario.RalsarioApplication;
import com.ralsario.activitys.RalsaRioWebActivity;
import com.ralsario.activitys.FoodNew;
import com.ralsario.collect.Collect;
import com.ralsario.config.AnalyticsEvents;
import com.ralsario.config.PageCodes;
import com.ralsario.models.BusinessDetails;
import com.ralsario.models.Profile;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DeviceInfo;
import com.ralsario.util.LocationHelper;

import java.util.ArrayList;
import java.util.List;

class RestaurantClickListener implements View.OnClickListener {
    final RestaurantListAdapter adapter;
    final int position;

    RestaurantClickListener(RestaurantListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Taps for which AppUtils.IsRepeat() returns true do nothing: no analytics, no navigation.
        if (!AppUtils.IsRepeat()) {
            // The page label assumes 20 rows per page, so position 45 gives 45 / 20 + 1 = 3.
            com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Click_RestrauntList", "第" + ((this.position / 20) + 1) + "页");
            com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Step2ForOrdering");
            // The session stores the position minus 1 as a string, so position 2 stores "1".
            // isHistoryRestaurant is cleared for an open that starts from this list.
            RalsaRioSession.getInstance().OrderConversion_Type = (this.position - 1) + "";
            RalsaRioSession.getInstance().isHistoryRestaurant = false;
            // The row view's tag must be the BusinessDetails that RestaurantListAdapter.bindView
            // sets on itemLayout; any other tag type throws ClassCastException here.
            BusinessDetails restaurant = (BusinessDetails) view.getTag();
            AnalyticsEvents.emptyValue = "restaurant";
            Intent i;
            // LinkEnable 1 with a non-empty LinkUrl opens the web activity with sharing hidden;
            // any other case opens FoodNew. Both intents then get the same name, id, area and city
            // extras.
            if (restaurant.LinkEnable == 1 && !TextUtils.isEmpty(restaurant.LinkUrl)) {
                i = new Intent(this.adapter.activity, RalsaRioWebActivity.class);
                i.putExtra("isHiddenShare", true);
                i.putExtra("url", restaurant.LinkUrl);
            } else {
                i = new Intent(this.adapter.activity, FoodNew.class);
            }
            i.putExtra("restaurantName", restaurant.Name);
            i.putExtra("restaurantID", restaurant.RestaurantID);
            i.putExtra("AreaID", restaurant.AreaID);
            i.putExtra("CityID", restaurant.cityID);
            this.adapter.activity.startActivity(i);
            // The Collect event f-9 takes its parameters in this order: device id, app version,
            // page code, mobile number or "", restaurant name, area id, restaurant id.
            List<String> params = new ArrayList();
            params.add(DeviceInfo.getDeviceId(this.adapter.activity));
            params.add(AppUtils.getAppVersionInfo());
            params.add(PageCodes.pageCode1);
            Profile profile = AppUtils.getProfile();
            params.add(profile != null && profile.PersonalInformation != null && profile.PersonalInformation.Mobile != null ? profile.PersonalInformation.Mobile : "");
            params.add(restaurant == null ? "" : restaurant.Name);
            params.add(restaurant == null ? "" : restaurant.AreaID+"");
            params.add(restaurant == null ? "" : restaurant.RestaurantID+"");
            Collect.sharedInstance().recordEvent("f-9", LocationHelper.getGpsCoordinate("gpsLongitude"), LocationHelper.getGpsCoordinate("gpsLatitude"), params);
        }
    }
}
