/*
 * Fills MyCollectionRestaurant from a two-response batch. Index 0 holds the collected restaurants,
 * split into allowed and not-allowed lists. Index 1 holds the restaurant categories, which are
 * mapped by ID. Once both lists and the map are set, refreshList redraws the screen. Errors go to
 * the activity's loading view instead.
 */
package com.ralsario.activitys;

import com.ralsario.models.DSRestaurantCatagory;
import com.ralsario.models.response.GetCollectRestaurantListResponse;
import com.ralsario.models.response.GetRestaurantCatagoryListResponse;
import com.ralsario.models.response.body.GetCollectRestaurantListResponseBody;
import com.ralsario.models.response.body.GetRestaurantCatagoryListResponseBody;
import com.ralsario.network.ListResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 加载收藏餐厅回调监听
 */
class CollectRestaurantResponseCallback implements ListResultCallback {
    final MyCollectionRestaurant restaurant;

    CollectRestaurantResponseCallback(MyCollectionRestaurant restaurant) {
        this.restaurant = restaurant;
    }

    @Override
    public void onListError(int i, String msg) {
        restaurant.loading.statusToOtherError(msg,false);
    }

    @Override
    public void onListLoaded(List<Object> list) {
        // The casts fix the order of the batch: the collect response must come first and the
        // category response second, or a ClassCastException is thrown.
        GetCollectRestaurantListResponseBody collectBody = ((GetCollectRestaurantListResponse) list.get(0)).Body;
        GetRestaurantCatagoryListResponseBody restaurantCatagoryBody = (GetRestaurantCatagoryListResponseBody) ((GetRestaurantCatagoryListResponse) list.get(1)).Body;
        ArrayList<DSRestaurantCatagory> catagories = restaurantCatagoryBody.CatagoryItems;
        restaurant.restaurants = collectBody.AllowItems;
        restaurant.otherRestaurants = collectBody.NotAllowItems;
        // Null lists from the server are replaced with empty ones, so later readers of these
        // fields get an empty list rather than null.
        if (restaurant.restaurants == null) {
            restaurant.restaurants = new ArrayList<>();
        }
        if (restaurant.otherRestaurants == null) {
            restaurant.otherRestaurants = new ArrayList<>();
        }
        restaurant.catagoryMap = new HashMap<>();
        for (int j = 0; j < catagories.size(); j++) {
            DSRestaurantCatagory catagory = catagories.get(j);
            // Each key is the category ID as a string, for example ID 7 becomes "7". A repeated ID
            // keeps the last category.
            restaurant.catagoryMap.put(catagory.RestaurantCatagoryID + "", catagory);
        }
        restaurant.refreshList();
    }
}
