/*
 * A ButterKnife view binder for RestaurantInfoFragment. bind finds the required
 * restaurant_info_recyclerview view and assigns it to mRecyclerView, and unbind clears that field
 * again.
 */
package com.ralsario.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.daojiagyttddrdesjgyh.R;

public class RestaurantInfoFragment$$ViewBinder<T extends RestaurantInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the view is missing, and the string names the field in that error.
    view = finder.findRequiredView(source, R.id.restaurant_info_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.restaurant_info_recyclerview, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    // Clearing the field after unbind means mRecyclerView is null and must not be used.
    target.mRecyclerView = null;
  }
}
