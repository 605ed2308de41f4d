/*
 * Fills the seven view fields of a BalanceDetail activity, covering its navigation bar, list,
 * empty states and loading area, and clears them in unbind. Each lookup goes through the
 * ButterKnife finder by resource id and casts the view to the field's type. It fails with the
 * quoted field name if the view is absent from the source.
 */
package com.ralsario.activitys;

import android.view.View;

import butterknife.ButterKnife;

import com.daojiagyttddrdesjgyh.R;

public class BalanceDetail$$ViewBinder<T extends com.ralsario.activitys.BalanceDetail> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_button, "field 'left_button'");
    target.left_button = finder.castView(view, R.id.left_button, "field 'left_button'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.right_button, "field 'right_button'");
    target.right_button = finder.castView(view, R.id.right_button, "field 'right_button'");
    view = finder.findRequiredView(source, R.id.lv_balancedetail, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv_balancedetail, "field 'listView'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loading_layout'");
    target.loading_layout = finder.castView(view, R.id.loading_layout, "field 'loading_layout'");
    view = finder.findRequiredView(source, R.id.noempty, "field 'noempty'");
    target.noempty = finder.castView(view, R.id.noempty, "field 'noempty'");
  }

  /**
   * Nulls exactly the fields set in bind, so any field added there needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.left_button = null;
    target.title = null;
    target.right_button = null;
    target.listView = null;
    target.empty = null;
    target.loading_layout = null;
    target.noempty = null;
  }
}
