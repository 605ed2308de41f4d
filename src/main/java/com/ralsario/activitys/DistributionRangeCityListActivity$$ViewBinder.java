/*
 * Binds the four title-bar and list fields of DistributionRangeCityListActivity: bind looks up
 * each view by id in the source and casts it to the field's type, and unbind clears the same
 * fields. findRequiredView fails on a missing id, and the quoted text names the field in that
 * error.
 */
package com.ralsario.activitys;

import android.view.View;

import com.daojiagyttddrdesjgyh.R;

public class DistributionRangeCityListActivity$$ViewBinder<T extends com.ralsario.activitys.DistributionRangeCityListActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_button, "field 'mTitleLeftButton'");
    target.mTitleLeftButton = finder.castView(view, R.id.left_button, "field 'mTitleLeftButton'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleTextView'");
    target.mTitleTextView = finder.castView(view, R.id.title, "field 'mTitleTextView'");
    view = finder.findRequiredView(source, R.id.right_button, "field 'mTitleRightButton'");
    target.mTitleRightButton = finder.castView(view, R.id.right_button, "field 'mTitleRightButton'");
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
  }

  /**
   * Nulling the fields lets the activity drop its view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.mTitleLeftButton = null;
    target.mTitleTextView = null;
    target.mTitleRightButton = null;
    target.mListView = null;
  }
}
