/*
 * Binds OrderDetailsStausFragment's status container and pull-to-refresh layout through
 * ButterKnife, failing with the quoted field name if either id is missing; unbind sets both fields
 * back to null.
 */
package com.ralsario.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.daojiagyttddrdesjgyh.R;

public class OrderDetailsStausFragment$$ViewBinder<T extends OrderDetailsStausFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.can_content_view, "field 'mStatusLayout'");
    target.mStatusLayout = finder.castView(view, R.id.can_content_view, "field 'mStatusLayout'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
  }

  @Override public void unbind(T target) {
    target.mStatusLayout = null;
    target.refresh = null;
  }
}
