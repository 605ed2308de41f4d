/*
 * Copies views from the inflated layout into the fields of Cart and releases them again. bind
 * finds each required id and casts it to the field's declared type, so refresh must be a
 * CanRefreshLayout and recycler_view is taken from can_content_view rather than from an id of its
 * own name. unbind nulls all nine fields.
 */
package com.ralsario.activitys;

import android.view.View;

import butterknife.ButterKnife;

import com.daojiagyttddrdesjgyh.R;

public class Cart$$ViewBinder<T extends Cart> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView and castView pair fails if the id is missing from the layout or the view
   * has the wrong type, and the quoted field description appears in the message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_button, "field 'leftButton'");
    target.leftButton = finder.castView(view, R.id.left_button, "field 'leftButton'");
    view = finder.findRequiredView(source, R.id.title, "field 'navigationBarTitle'");
    target.navigationBarTitle = finder.castView(view, R.id.title, "field 'navigationBarTitle'");
    view = finder.findRequiredView(source, R.id.right_button, "field 'rightButton'");
    target.rightButton = finder.castView(view, R.id.right_button, "field 'rightButton'");
    view = finder.findRequiredView(source, R.id.tv_no_evaluate, "field 'tv_no_evaluate'");
    target.tv_no_evaluate = finder.castView(view, R.id.tv_no_evaluate, "field 'tv_no_evaluate'");
    view = finder.findRequiredView(source, R.id.can_content_view, "field 'recycler_view'");
    target.recycler_view = finder.castView(view, R.id.can_content_view, "field 'recycler_view'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.go_shopping, "field 'go_shopping'");
    target.go_shopping = finder.castView(view, R.id.go_shopping, "field 'go_shopping'");
    view = finder.findRequiredView(source, R.id.prompt, "field 'promptLayout'");
    target.promptLayout = finder.castView(view, R.id.prompt, "field 'promptLayout'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loading_layout'");
    target.loading_layout = finder.castView(view, R.id.loading_layout, "field 'loading_layout'");
  }

  /**
   * Clears the same fields that bind assigned, so the activity drops its view references after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.leftButton = null;
    target.navigationBarTitle = null;
    target.rightButton = null;
    target.tv_no_evaluate = null;
    target.recycler_view = null;
    target.refresh = null;
    target.go_shopping = null;
    target.promptLayout = null;
    target.loading_layout = null;
  }
}
