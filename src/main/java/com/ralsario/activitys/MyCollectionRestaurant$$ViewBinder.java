/*
 * Binds the collection screen's back button, title, list and loading area to the matching fields
 * of MyCollectionRestaurant when bind runs, and clears all four fields when unbind runs.
 */
package com.ralsario.activitys;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.daojiagyttddrdesjgyh.R;

public class MyCollectionRestaurant$$ViewBinder<T extends MyCollectionRestaurant> implements ViewBinder<T> {
  /**
   * Each view is looked up by resource id in the source and cast to the field's type; the quoted
   * field name is only the description passed to the finder with each lookup.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_button, "field 'left_button'");
    target.left_button = finder.castView(view, R.id.left_button, "field 'left_button'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'list_view'");
    target.list_view = finder.castView(view, R.id.list_view, "field 'list_view'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingLayout'");
    target.loadingLayout = finder.castView(view, R.id.loading_layout, "field 'loadingLayout'");
  }

  /**
   * Only the target's references are dropped; the views themselves are not touched.
   */
  @Override public void unbind(T target) {
    target.left_button = null;
    target.title = null;
    target.list_view = null;
    target.loadingLayout = null;
  }
}
