/*
 * Binds the loading-more row's progress bar, text and container to the fields of
 * SearchLoadingMore, and clears them on unbind.
 */
package com.ralsario.adapter.item;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.daojiagyttddrdesjgyh.R;

public class SearchLoadingMore$$ViewBinder<T extends SearchLoadingMore> implements ViewBinder<T> {
  /**
   * All three ids are required, so a layout lacking any of them makes bind throw with the quoted
   * field name.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'");
    target.pbLoading = finder.castView(view, R.id.pb_loading, "field 'pbLoading'");
    view = finder.findRequiredView(source, R.id.tv_loading_more, "field 'tvLoadingMore'");
    target.tvLoadingMore = finder.castView(view, R.id.tv_loading_more, "field 'tvLoadingMore'");
    view = finder.findRequiredView(source, R.id.lin_loadingmore, "field 'linLoadingmore'");
    target.linLoadingmore = finder.castView(view, R.id.lin_loadingmore, "field 'linLoadingmore'");
  }

  /**
   * Nulls the same three fields so the item drops its view references.
   */
  @Override public void unbind(T target) {
    target.pbLoading = null;
    target.tvLoadingMore = null;
    target.linLoadingmore = null;
  }
}
