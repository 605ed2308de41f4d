/*
 * Uses ButterKnife's Finder to connect a SearchRestaurantItem to its row layout. For every view
 * field, bind looks up the view by its id in the given source and casts it to the field's type.
 * unbind sets each of those fields back to null. bind must run before onBindView touches any view
 * field, and unbind leaves the item unable to draw until it is bound again.
 */
package com.ralsario.adapter.item;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.daojiagyttddrdesjgyh.R;

/**
 * The type bound lets the binder fill subclasses of SearchRestaurantItem as well, because it
 * writes only the fields that class declares.
 */
public class SearchRestaurantItem$$ViewBinder<T extends SearchRestaurantItem> implements ViewBinder<T> {

  /**
   * source is the root that Finder searches: a view, activity or dialog, depending on which Finder
   * is passed.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup; only the cast result is kept in a field.
    View view;
    // findRequiredView throws when the id is missing from the layout, and names the field in the
    // message through the description string.
    view = finder.findRequiredView(source, R.id.new_restaurant_icon, "field 'mNewRestaurantIcon'");
    // castView casts to the field's declared type, so a layout view of the wrong class fails here
    // with the same field description.
    target.mNewRestaurantIcon = finder.castView(view, R.id.new_restaurant_icon, "field 'mNewRestaurantIcon'");
    view = finder.findRequiredView(source, R.id.restaurentLogo, "field 'restaurentLogo'");
    target.restaurentLogo = finder.castView(view, R.id.restaurentLogo, "field 'restaurentLogo'");
    // tvCartnum is a BadgeView, so the tv_cart num id must hold that custom widget, not a plain
    // TextView.
    view = finder.findRequiredView(source, R.id.tv_cartnum, "field 'tvCartnum'");
    target.tvCartnum = finder.castView(view, R.id.tv_cartnum, "field 'tvCartnum'");
    view = finder.findRequiredView(source, R.id.layout_logo, "field 'layoutLogo'");
    target.layoutLogo = finder.castView(view, R.id.layout_logo, "field 'layoutLogo'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // The rating bar is bound even though onBindView may hide it; binding depends only on the
    // layout, not on the data.
    view = finder.findRequiredView(source, R.id.ratingBar, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.ratingBar, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.recentSales, "field 'recentSales'");
    target.recentSales = finder.castView(view, R.id.recentSales, "field 'recentSales'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tv_state, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.detail, "field 'detail'");
    target.detail = finder.castView(view, R.id.detail, "field 'detail'");
    view = finder.findRequiredView(source, R.id.deliveryTime, "field 'deliveryTime'");
    target.deliveryTime = finder.castView(view, R.id.deliveryTime, "field 'deliveryTime'");
    view = finder.findRequiredView(source, R.id.startdeliverytime, "field 'startdeliverytime'");
    target.startdeliverytime = finder.castView(view, R.id.startdeliverytime, "field 'startdeliverytime'");
    view = finder.findRequiredView(source, R.id.img_not_allow, "field 'imgNotAllow'");
    target.imgNotAllow = finder.castView(view, R.id.img_not_allow, "field 'imgNotAllow'");
    view = finder.findRequiredView(source, R.id.relative_layout, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.relative_layout, "field 'relativeLayout'");
    view = finder.findRequiredView(source, R.id.tagsNum, "field 'tagsNum'");
    target.tagsNum = finder.castView(view, R.id.tagsNum, "field 'tagsNum'");
    view = finder.findRequiredView(source, R.id.tags, "field 'tags'");
    target.tags = finder.castView(view, R.id.tags, "field 'tags'");
    view = finder.findRequiredView(source, R.id.layout_preferential, "field 'layoutPreferential'");
    target.layoutPreferential = finder.castView(view, R.id.layout_preferential, "field 'layoutPreferential'");
    // linFoodList is the container that fillFoodList clears and refills with food rows.
    view = finder.findRequiredView(source, R.id.lin_foodList, "field 'linFoodList'");
    target.linFoodList = finder.castView(view, R.id.lin_foodList, "field 'linFoodList'");
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tvMore'");
    target.tvMore = finder.castView(view, R.id.tv_more, "field 'tvMore'");
    view = finder.findRequiredView(source, R.id.lin_more, "field 'linMore'");
    target.linMore = finder.castView(view, R.id.lin_more, "field 'linMore'");
    // The last of twenty lookups; bind and unbind cover the same twenty fields in the same order.
    view = finder.findRequiredView(source, R.id.layout_item, "field 'layoutItem'");
    target.layoutItem = finder.castView(view, R.id.layout_item, "field 'layoutItem'");
  }

  /**
   * Clearing every reference stops the item from holding on to the inflated views after they are
   * released.
   */
  @Override public void unbind(T target) {
    target.mNewRestaurantIcon = null;
    target.restaurentLogo = null;
    target.tvCartnum = null;
    target.layoutLogo = null;
    target.title = null;
    target.ratingBar = null;
    target.recentSales = null;
    target.tvState = null;
    target.detail = null;
    target.deliveryTime = null;
    target.startdeliverytime = null;
    target.imgNotAllow = null;
    target.relativeLayout = null;
    target.tagsNum = null;
    target.tags = null;
    target.layoutPreferential = null;
    target.linFoodList = null;
    target.tvMore = null;
    target.linMore = null;
    // The order of assignments here has no effect; only the full coverage of the bound fields
    // matters.
    target.layoutItem = null;
  }
}
