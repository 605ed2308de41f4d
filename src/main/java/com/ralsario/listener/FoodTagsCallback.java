/*
 * Declares one callback given a position, item, TextView, init flag and FoodTags list.
 */
package com.ralsario.listener;

import android.widget.TextView;

import com.ralsario.models.FoodTags;

import java.util.List;

public interface FoodTagsCallback<T> {
    void onFoodTagsSelected(int position, T item, TextView itemTextView, boolean isInit, List<FoodTags> foodTags);

}
