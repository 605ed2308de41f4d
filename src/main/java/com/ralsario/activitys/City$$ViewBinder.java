/*
 * Generated ButterKnife binder for City: bind fills the title-bar back button, the title text and
 * the list from the source by id, failing with the field name if one is missing, and unbind sets
 * those three fields back to null.
 */
package com.ralsario.activitys;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.daojiagyttddrdesjgyh.R;

public class City$$ViewBinder<T extends City> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_button, "field 'mTitleLeftButton'");
    target.mTitleLeftButton = finder.castView(view, R.id.left_button, "field 'mTitleLeftButton'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleTextView'");
    target.mTitleTextView = finder.castView(view, R.id.title, "field 'mTitleTextView'");
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mTitleLeftButton = null;
    target.mTitleTextView = null;
    target.mListView = null;
  }
}
