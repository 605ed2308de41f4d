/*
 * Retry action for the collected restaurant screen. It closes MyCollectionRestaurant and sends a
 * local "toRestaurant" broadcast instead of repeating the request here.
 */
package com.ralsario.activitys;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.ralsario.widget.RequestLoading;

/**
 * 重新请求网络回调监听
 */
class CollectRestaurantReloadListener implements RequestLoading.ReLoading {
    final MyCollectionRestaurant restaurant;

    CollectRestaurantReloadListener(MyCollectionRestaurant restaurant) {
        this.restaurant = restaurant;
    }

    @Override
    public void reLoading() {
        restaurant.finish();
        Intent intent = new Intent();
        intent.setAction("toRestaurant");
        LocalBroadcastManager.getInstance(restaurant).sendBroadcast(intent);
    }
}
