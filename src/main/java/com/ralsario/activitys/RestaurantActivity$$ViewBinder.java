/*
 * Connects each annotated view field of RestaurantActivity to its view in the inflated layout and
 * later releases them. bind looks up every id through the given Finder and casts the result to the
 * field's declared type, and unbind sets the same eight fields back to null. The activity's bound
 * views can be used only between these two calls.
 */
package com.ralsario.activitys;

import android.view.View;

import butterknife.ButterKnife;

public class RestaurantActivity$$ViewBinder<T extends RestaurantActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails on a missing id rather than returning null, and the quoted field
        // name labels that error, so the activity can use every field assigned here without null
        // checks.
        target.restaurantListView = finder.castView((View) finder.findRequiredView(source, com.daojiagyttddrdesjgyh.R.id.list, "field 'restaurantListView'"), com.daojiagyttddrdesjgyh.R.id.list, "field 'restaurantListView'");
        target.pullRefreshRecyclerView = finder.castView((View) finder.findRequiredView(source, com.daojiagyttddrdesjgyh.R.id.refresh_view, "field 'pullRefreshRecyclerView'"), com.daojiagyttddrdesjgyh.R.id.refresh_view, "field 'pullRefreshRecyclerView'");
        target.loading_layout = finder.castView((View) finder.findRequiredView(source, com.daojiagyttddrdesjgyh.R.id.loading_layout, "field 'loading_layout'"), com.daojiagyttddrdesjgyh.R.id.loading_layout, "field 'loading_layout'");
        target.navigationBarTitle = finder.castView((View) finder.findRequiredView(source, com.daojiagyttddrdesjgyh.R.id.title, "field 'navigationBarTitle'"), com.daojiagyttddrdesjgyh.R.id.title, "field 'navigationBarTitle'");
        target.navigation_bar_right_button = finder.castView((View) finder.findRequiredView(source, com.daojiagyttddrdesjgyh.R.id.right_button, "field 'navigation_bar_right_button'"), com.daojiagyttddrdesjgyh.R.id.right_button, "field 'navigation_bar_right_button'");
        target.navigation_bar = finder.castView((View) finder.findRequiredView(source, com.daojiagyttddrdesjgyh.R.id.navigation_bar, "field 'navigation_bar'"), com.daojiagyttddrdesjgyh.R.id.navigation_bar, "field 'navigation_bar'");
        target.layout_bar = finder.castView((View) finder.findRequiredView(source, com.daojiagyttddrdesjgyh.R.id.layout_bar, "field 'layout_bar'"), com.daojiagyttddrdesjgyh.R.id.layout_bar, "field 'layout_bar'");
        target.lin_filtrate = finder.castView((View) finder.findRequiredView(source, com.daojiagyttddrdesjgyh.R.id.lin_filtrate, "field 'lin_filtrate'"), com.daojiagyttddrdesjgyh.R.id.lin_filtrate, "field 'lin_filtrate'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields bind assigned, so after unbinding the target holds no view
        // references and any later access sees null.
        target.restaurantListView = null;
        target.pullRefreshRecyclerView = null;
        target.loading_layout = null;
        target.navigationBarTitle = null;
        target.navigation_bar_right_button = null;
        target.navigation_bar = null;
        target.layout_bar = null;
        target.lin_filtrate = null;
    }
}
