/*
 * Receives the combined tab load for RestaurantSelection as a list whose first element is the
 * restaurant list response and whose second is the category list response. It stores the
 * restaurants and a category map on the selection. It then either shows the empty state or loads
 * star levels and binds the adapter. Errors show the no-network state for code 130 and the generic
 * error state otherwise.
 */
package com.ralsario.activitys;

import com.ralsario.models.DSRestaurantCatagory;
import com.ralsario.models.response.GetRestaurantCatagoryListResponse;
import com.ralsario.models.response.GetRestaurantListOfTabResponse;
import com.ralsario.models.response.body.GetRestaurantCatagoryListResponseBody;
import com.ralsario.models.response.body.GetRestaurantListOfTabResponseBody;
import com.ralsario.network.ListResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

   class RestaurantTabCallback implements ListResultCallback {
       final RestaurantSelection selection;
       
       RestaurantTabCallback(RestaurantSelection selection) {
           this.selection = selection;
       }
       
        @Override
        public void onListError(int what, String error) {
            if (what == 130) {
                selection.requestLoading.statusToNoNetwork(true);
            } else {
               selection.requestLoading.statusToOtherError(error, true);
            }
        }

        @Override
        public void onListLoaded(List<Object> list) {
            // Elements are read by position and cast, so the order of the responses in the list
            // matters.
            GetRestaurantListOfTabResponseBody resultModel = ((GetRestaurantListOfTabResponse)list.get(0)).Body;
            selection.businesses = resultModel.Items;
            if (selection.businesses == null)
                selection.businesses = new ArrayList<>();

            GetRestaurantCatagoryListResponseBody modelList = ((GetRestaurantCatagoryListResponse) list.get(1)).Body;
            ArrayList<DSRestaurantCatagory> categoryItems = modelList.CatagoryItems;
            if (categoryItems == null)
                categoryItems = new ArrayList<DSRestaurantCatagory>();
            // A fresh map replaces any earlier one, so categories from a previous load do not
            // linger.
            selection.categories = new HashMap<String, DSRestaurantCatagory>();
            for (DSRestaurantCatagory temp : categoryItems) {
                // Categories are keyed by RestaurantCatagoryID as a string; for example, ID 12
                // becomes key "12", and a repeated ID keeps the later entry.
                selection.categories.put(temp.RestaurantCatagoryID + "", temp);
            }
            
            selection.requestLoading.statusToNormal();
            // A null Items list was replaced with an empty one above, so this size check also
            // covers a missing list.
            if (selection.businesses.size() == 0) {
                selection.showNoRestaurant();
            } else {
                selection.loadStarLevel();
                selection.bindAdapter();
            }
            
        }
    }
