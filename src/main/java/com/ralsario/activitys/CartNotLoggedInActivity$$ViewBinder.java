/*
 * Generated ButterKnife binder for CartNotLoggedInActivity: bind looks up four views in the given
 * source by resource id and assigns them to the activity's fields, and unbind clears the same
 * fields.
 */
package com.ralsario.activitys;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.daojiagyttddrdesjgyh.R;

public class CartNotLoggedInActivity$$ViewBinder<T extends CartNotLoggedInActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the field if the layout lacks this id, so
    // each id used here must exist in the screen's layout.
    view = finder.findRequiredView(source, R.id.left_button, "field 'leftButton'");
    target.leftButton = finder.castView(view, R.id.left_button, "field 'leftButton'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.right_button, "field 'rightButton'");
    target.rightButton = finder.castView(view, R.id.right_button, "field 'rightButton'");
    view = finder.findRequiredView(source, R.id.btn_show_login, "field 'mShowLoginBtn'");
    target.mShowLoginBtn = finder.castView(view, R.id.btn_show_login, "field 'mShowLoginBtn'");
  }

  @Override public void unbind(T target) {
    target.leftButton = null;
    target.title = null;
    target.rightButton = null;
    target.mShowLoginBtn = null;
  }
}
