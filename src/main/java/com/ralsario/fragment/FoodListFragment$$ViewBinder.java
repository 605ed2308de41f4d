/*
 * Connects the fragment's two list views to their fields. bind looks up each required view by
 * resource id in the source, casts it and stores it in the target's field; Butter Knife reports
 * the quoted field name if a view is missing. unbind sets both fields to null so the target stops
 * holding the views.
 */
package com.ralsario.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.daojiagyttddrdesjgyh.R;

public class FoodListFragment$$ViewBinder<T extends FoodListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.section_list_view, "field 'foodListView'");
        target.foodListView = finder.castView(view, R.id.section_list_view, "field 'foodListView'");
        view = finder.findRequiredView(source, R.id.food_list_view, "field 'foodParentListView'");
        target.foodParentListView = finder.castView(view, R.id.food_list_view, "field 'foodParentListView'");
    }

    @Override
    public void unbind(T target) {
        target.foodListView = null;
        target.foodParentListView = null;
    }
}
