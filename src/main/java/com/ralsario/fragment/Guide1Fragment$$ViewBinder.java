/*
 * Generated binder that looks up each view Guide1Fragment declares with @Bind in the inflated
 * layout and stores it in the matching field. Unbind clears the same six fields.
 */
package com.ralsario.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.daojiagyttddrdesjgyh.R;

// Generated code from Butter Knife. Do not modify!
public class Guide1Fragment$$ViewBinder<T extends Guide1Fragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name in its message when the id is absent from
    // the layout.
    view = finder.findRequiredView(source, R.id.guide1_focus, "field 'guide1Focus'");
    target.guide1Focus = view;
    view = finder.findRequiredView(source, R.id.guide1_food_share, "field 'guide1FoodShare'");
    target.guide1FoodShare = view;
    view = finder.findRequiredView(source, R.id.guide1_image, "field 'guide1Image'");
    target.guide1Image = view;
    view = finder.findRequiredView(source, R.id.guide1_text, "field 'guide1Text'");
    target.guide1Text = view;
    view = finder.findRequiredView(source, R.id.guide1_text_layout, "field 'textLayout'");
    // The two LinearLayout fields go through castView, which checks the view's type; plain View
    // fields are assigned directly.
    target.textLayout = finder.castView(view, R.id.guide1_text_layout, "field 'textLayout'");
    view = finder.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
    target.rootLayout = finder.castView(view, R.id.root_layout, "field 'rootLayout'");
  }

  /**
   * Nulling the fields drops the fragment's references to the destroyed view tree.
   */
  @Override public void unbind(T target) {
    target.guide1Focus = null;
    target.guide1FoodShare = null;
    target.guide1Image = null;
    target.guide1Text = null;
    target.textLayout = null;
    target.rootLayout = null;
  }
}
