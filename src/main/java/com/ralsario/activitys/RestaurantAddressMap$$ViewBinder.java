/*
 * Binds the views of RestaurantAddressMap: each field gets the required view with its id, cast to
 * the field's type. unbind clears the same three fields.
 */
package com.ralsario.activitys;

import android.view.View;

import butterknife.ButterKnife;

import com.daojiagyttddrdesjgyh.R;

public class RestaurantAddressMap$$ViewBinder<T extends RestaurantAddressMap> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_button, "field 'leftButton'");
    target.leftButton = finder.castView(view, R.id.left_button, "field 'leftButton'");
    // The title view in the navigation bar is bound to the restaurant_name field.
    view = finder.findRequiredView(source, R.id.title, "field 'restaurant_name'");
    target.restaurant_name = finder.castView(view, R.id.title, "field 'restaurant_name'");
    view = finder.findRequiredView(source, R.id.mapview, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.mapview, "field 'mapView'");
  }

  @Override public void unbind(T target) {
    target.leftButton = null;
    target.restaurant_name = null;
    target.mapView = null;
  }
}
