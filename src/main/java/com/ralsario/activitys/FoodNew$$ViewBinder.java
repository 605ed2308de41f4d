/*
 * Fills FoodNew's view fields from its layout and clears them again. bind walks a fixed list of
 * resource ids, asks the finder for each view under source, casts it to the field's declared type
 * and assigns it on the target; unbind sets the same fields back to null. Both methods cover the
 * same 31 fields in the same order, so a field added to or removed from FoodNew needs a matching
 * change in each. bind has to run before the activity reads any of these fields.
 */
package com.ralsario.activitys;

import android.view.View;

import butterknife.ButterKnife;

import com.daojiagyttddrdesjgyh.R;

/**
 * T is bounded by FoodNew, so one binder serves the activity and any subclass. It writes the
 * fields directly, which works only because FoodNew keeps them non-private and this class sits in
 * the same package.
 */
public class FoodNew$$ViewBinder<T extends com.ralsario.activitys.FoodNew> implements ButterKnife.ViewBinder<T> {

    /**
     * findRequiredView reports a missing id by throwing with the quoted field text, so binding
     * stops at the first absent view and every later field in the list stays unset. source is
     * whatever root the finder searches.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each value only lives until the following cast
        // stores it on the target.
        View view;
        view = finder.findRequiredView(source, R.id.cartview, "field 'cart_view'");
        // castView checks the found view against the field type, here the app's own cart widget,
        // and fails with the same description if the layout holds a view of another class under
        // that id.
        target.cart_view = (com.ralsario.widget.RalsaRioCartView) finder.castView(view, R.id.cartview, "field 'cart_view'");
        view = finder.findRequiredView(source, R.id.cart_lay, "field 'cart_lay'");
        target.cart_lay = (android.widget.LinearLayout) finder.castView(view, R.id.cart_lay, "field 'cart_lay'");
        view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingLayout'");
        target.loadingLayout = (android.widget.RelativeLayout) finder.castView(view, R.id.loading_layout, "field 'loadingLayout'");
        // The id keeps the layout's spelling, restaruant_info_ll, while the field is named
        // differently, so the id and not the field name ties this entry to the layout.
        view = finder.findRequiredView(source, R.id.restaruant_info_ll, "field 'mRestaurantInfoLL'");
        target.mRestaurantInfoLL = (android.widget.LinearLayout) finder.castView(view, R.id.restaruant_info_ll, "field 'mRestaurantInfoLL'");
        view = finder.findRequiredView(source, R.id.mviewpager, "field 'mViewPager'");
        target.mViewPager = (android.support.v4.view.ViewPager) finder.castView(view, R.id.mviewpager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.come_back, "field 'leftButton'");
        target.leftButton = (android.widget.ImageView) finder.castView(view, R.id.come_back, "field 'leftButton'");
        // The R.id.title view becomes restaurant_name; FoodNew writes the restaurant's name into
        // it twice, first from the intent extra and again after the detail response.
        view = finder.findRequiredView(source, R.id.title, "field 'restaurant_name'");
        target.restaurant_name = (android.widget.TextView) finder.castView(view, R.id.title, "field 'restaurant_name'");
        view = finder.findRequiredView(source, R.id.iv_right_button, "field 'iv_right_button'");
        target.iv_right_button = (android.widget.ImageView) finder.castView(view, R.id.iv_right_button, "field 'iv_right_button'");
        view = finder.findRequiredView(source, R.id.iv_search_button, "field 'iv_search_button'");
        target.iv_search_button = (android.widget.ImageView) finder.castView(view, R.id.iv_search_button, "field 'iv_search_button'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (android.support.v7.widget.Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.app_layout, "field 'appBarLayout'");
        target.appBarLayout = (android.support.design.widget.AppBarLayout) finder.castView(view, R.id.app_layout, "field 'appBarLayout'");
        // R.id.rootLayout is stored as coordincatorLayout, spelled as FoodNew declares it;
        // collapseAppBar later passes it to the app bar's behavior.
        view = finder.findRequiredView(source, R.id.rootLayout, "field 'coordincatorLayout'");
        target.coordincatorLayout = (android.support.design.widget.CoordinatorLayout) finder.castView(view, R.id.rootLayout, "field 'coordincatorLayout'");
        view = finder.findRequiredView(source, R.id.restaruant_info, "field 'restaruant_info'");
        target.restaruant_info = (android.widget.LinearLayout) finder.castView(view, R.id.restaruant_info, "field 'restaruant_info'");
        view = finder.findRequiredView(source, R.id.addCollectRestaurant, "field 'll_AddCollectRestaurant'");
        target.ll_AddCollectRestaurant = (android.widget.LinearLayout) finder.castView(view, R.id.addCollectRestaurant, "field 'll_AddCollectRestaurant'");
        view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
        target.mTabLayout = (android.support.design.widget.TabLayout) finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");
        // The pager bound earlier and this tab layout are only stored here; FoodNew.initViewPager
        // links them once the restaurant data has arrived.
        view = finder.findRequiredView(source, R.id.iv_food_header_bg, "field 'mImgFoodHeaderBg'");
        target.mImgFoodHeaderBg = (android.widget.ImageView) finder.castView(view, R.id.iv_food_header_bg, "field 'mImgFoodHeaderBg'");
        view = finder.findRequiredView(source, R.id.ratingBar, "field 'ratingBar'");
        target.ratingBar = (android.widget.RatingBar) finder.castView(view, R.id.ratingBar, "field 'ratingBar'");
        view = finder.findRequiredView(source, R.id.order_quantity, "field 'orderQuantity'");
        target.orderQuantity = (android.widget.TextView) finder.castView(view, R.id.order_quantity, "field 'orderQuantity'");
        view = finder.findRequiredView(source, R.id.order_delivery, "field 'orderDelivery'");
        target.orderDelivery = (android.widget.TextView) finder.castView(view, R.id.order_delivery, "field 'orderDelivery'");
        view = finder.findRequiredView(source, R.id.restaurant_status, "field 'restaurantStatus'");
        target.restaurantStatus = (android.widget.TextView) finder.castView(view, R.id.restaurant_status, "field 'restaurantStatus'");
        view = finder.findRequiredView(source, R.id.delivery_start_time, "field 'delivery_start_time'");
        target.delivery_start_time = (android.widget.TextView) finder.castView(view, R.id.delivery_start_time, "field 'delivery_start_time'");
        view = finder.findRequiredView(source, R.id.detail, "field 'detail'");
        target.detail = (android.widget.TextView) finder.castView(view, R.id.detail, "field 'detail'");
        view = finder.findRequiredView(source, R.id.distance_time, "field 'distance_time'");
        target.distance_time = (android.widget.TextView) finder.castView(view, R.id.distance_time, "field 'distance_time'");
        view = finder.findRequiredView(source, R.id.distance, "field 'distance'");
        target.distance = (android.widget.TextView) finder.castView(view, R.id.distance, "field 'distance'");
        view = finder.findRequiredView(source, R.id.addCollectRestaurant_icon, "field 'mCollectionIcon'");
        target.mCollectionIcon = (android.widget.ImageView) finder.castView(view, R.id.addCollectRestaurant_icon, "field 'mCollectionIcon'");
        view = finder.findRequiredView(source, R.id.tv_addCollectRestaurant, "field 'mCollectionText'");
        target.mCollectionText = (android.widget.TextView) finder.castView(view, R.id.tv_addCollectRestaurant, "field 'mCollectionText'");
        view = finder.findRequiredView(source, R.id.iv_restaurant_logo, "field 'mRestaurantLogo'");
        target.mRestaurantLogo = (android.widget.ImageView) finder.castView(view, R.id.iv_restaurant_logo, "field 'mRestaurantLogo'");
        view = finder.findRequiredView(source, R.id.rest_top, "field 'rest_top'");
        target.rest_top = (com.ralsario.widget.PublicNoticeView) finder.castView(view, R.id.rest_top, "field 'rest_top'");
        view = finder.findRequiredView(source, R.id.tabLayout_rl, "field 'tabLayout_rl'");
        target.tabLayout_rl = (android.widget.RelativeLayout) finder.castView(view, R.id.tabLayout_rl, "field 'tabLayout_rl'");
        // These two fields are public in FoodNew, yet they are bound the same way as the
        // package-private ones.
        view = finder.findRequiredView(source, R.id.iv_purchase_price_increases, "field 'mIvPurchasePriceIncreases'");
        target.mIvPurchasePriceIncreases = (android.widget.ImageView) finder.castView(view, R.id.iv_purchase_price_increases, "field 'mIvPurchasePriceIncreases'");
        view = finder.findRequiredView(source, R.id.purchase_price_increases_view, "field 'mPurchasePriceIncreasesView'");
        target.mPurchasePriceIncreasesView = (com.ralsario.widget.PurchasePriceIncreasesView) finder.castView(view, R.id.purchase_price_increases_view, "field 'mPurchasePriceIncreasesView'");
    }

    /**
     * Drops every reference bind set so the activity stops pointing at its views. Listeners
     * attached to those views are left in place, and nulling a field that bind never reached does
     * nothing harmful.
     */
    @Override
    public void unbind(T target) {
        target.cart_view = null;
        target.cart_lay = null;
        target.loadingLayout = null;
        target.mRestaurantInfoLL = null;
        target.mViewPager = null;
        target.leftButton = null;
        target.restaurant_name = null;
        target.iv_right_button = null;
        target.iv_search_button = null;
        target.toolbar = null;
        target.appBarLayout = null;
        target.coordincatorLayout = null;
        target.restaruant_info = null;
        target.ll_AddCollectRestaurant = null;
        target.mTabLayout = null;
        target.mImgFoodHeaderBg = null;
        target.ratingBar = null;
        target.orderQuantity = null;
        target.orderDelivery = null;
        target.restaurantStatus = null;
        target.delivery_start_time = null;
        target.detail = null;
        target.distance_time = null;
        target.distance = null;
        target.mCollectionIcon = null;
        target.mCollectionText = null;
        target.mRestaurantLogo = null;
        target.rest_top = null;
        target.tabLayout_rl = null;
        target.mIvPurchasePriceIncreases = null;
        target.mPurchasePriceIncreasesView = null;

    }
}
