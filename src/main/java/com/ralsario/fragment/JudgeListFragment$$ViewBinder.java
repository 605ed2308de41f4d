/*
 * Binds JudgeListFragment's loading layout and review RecyclerView through ButterKnife, failing
 * with the quoted field name if either id is missing; unbind nulls both fields again.
 */
package com.ralsario.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.daojiagyttddrdesjgyh.R;

public class JudgeListFragment$$ViewBinder<T extends JudgeListFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingLayout'");
    target.loadingLayout = finder.castView(view, R.id.loading_layout, "field 'loadingLayout'");
    view = finder.findRequiredView(source, R.id.judge_list, "field 'mRecycleView'");
    target.mRecycleView = finder.castView(view, R.id.judge_list, "field 'mRecycleView'");
  }

  @Override public void unbind(T target) {
    target.loadingLayout = null;
    target.mRecycleView = null;
  }
}
