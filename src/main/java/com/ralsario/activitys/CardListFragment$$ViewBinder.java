/*
 * Copies views from the inflated layout into the fields of CardListFragment and clears them again.
 * bind looks up each id with findRequiredView, which fails when the view is absent, and castView
 * converts the view to the field's declared type. unbind nulls the same eight fields, so the
 * activity stops holding those views.
 */
package com.ralsario.activitys;

import android.view.View;

import butterknife.ButterKnife;

import com.daojiagyttddrdesjgyh.R;

public class CardListFragment$$ViewBinder<T extends CardListFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted field description is only used in the error ButterKnife raises when an id is
   * missing or the cast fails, so it must name the field it belongs to.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_button, "field 'navigationBarButton'");
    target.navigationBarButton = finder.castView(view, R.id.left_button, "field 'navigationBarButton'");
    view = finder.findRequiredView(source, R.id.title, "field 'navigationBarTitle'");
    target.navigationBarTitle = finder.castView(view, R.id.title, "field 'navigationBarTitle'");
    view = finder.findRequiredView(source, R.id.right_button, "field 'mRightButton'");
    target.mRightButton = finder.castView(view, R.id.right_button, "field 'mRightButton'");
    view = finder.findRequiredView(source, R.id.list, "field 'restaurantListView'");
    target.restaurantListView = finder.castView(view, R.id.list, "field 'restaurantListView'");
    view = finder.findRequiredView(source, R.id.prompt, "field 'prompt'");
    target.prompt = finder.castView(view, R.id.prompt, "field 'prompt'");
    view = finder.findRequiredView(source, R.id.isexpired, "field 'expired'");
    target.expired = finder.castView(view, R.id.isexpired, "field 'expired'");
    view = finder.findRequiredView(source, R.id.transact_vip, "field 'transact_vip'");
    target.transact_vip = finder.castView(view, R.id.transact_vip, "field 'transact_vip'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loading_layout'");
    target.loading_layout = finder.castView(view, R.id.loading_layout, "field 'loading_layout'");
  }

  /**
   * This must clear exactly the fields that bind set; a field added to bind but not here keeps its
   * view referenced after unbinding.
   */
  @Override public void unbind(T target) {
    target.navigationBarButton = null;
    target.navigationBarTitle = null;
    target.mRightButton = null;
    target.restaurantListView = null;
    target.prompt = null;
    target.expired = null;
    target.transact_vip = null;
    target.loading_layout = null;
  }
}
