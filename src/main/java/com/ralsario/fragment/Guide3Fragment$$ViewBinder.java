/*
 * Connects Guide3Fragment's seven view fields to views found by id through ButterKnife, and clears
 * them again. bind looks up each id with findRequiredView, which fails with the quoted field
 * description when the id is missing. It then casts the view to the field's type. unbind sets the
 * same seven fields back to null, so the fragment stops holding those views.
 */
package com.ralsario.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.daojiagyttddrdesjgyh.R;

public class Guide3Fragment$$ViewBinder<T extends Guide3Fragment> implements ViewBinder<T> {
  /**
   * Each id is looked up, cast and stored in turn, and source is the object whose views are
   * searched.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.guide3_focus, "field 'focus'");
    target.focus = finder.castView(view, R.id.guide3_focus, "field 'focus'");
    view = finder.findRequiredView(source, R.id.guide3_point, "field 'point'");
    target.point = finder.castView(view, R.id.guide3_point, "field 'point'");
    view = finder.findRequiredView(source, R.id.guide3_sale, "field 'sale'");
    target.sale = finder.castView(view, R.id.guide3_sale, "field 'sale'");
    view = finder.findRequiredView(source, R.id.guide3_image, "field 'image'");
    target.image = finder.castView(view, R.id.guide3_image, "field 'image'");
    view = finder.findRequiredView(source, R.id.guide3_couponText, "field 'couponText'");
    target.couponText = finder.castView(view, R.id.guide3_couponText, "field 'couponText'");
    view = finder.findRequiredView(source, R.id.guide3_text_layout, "field 'textLayout'");
    target.textLayout = finder.castView(view, R.id.guide3_text_layout, "field 'textLayout'");
    view = finder.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
    target.rootLayout = finder.castView(view, R.id.root_layout, "field 'rootLayout'");
  }

  /**
   * Clears exactly the fields that bind set.
   */
  @Override public void unbind(T target) {
    target.focus = null;
    target.point = null;
    target.sale = null;
    target.image = null;
    target.couponText = null;
    target.textLayout = null;
    target.rootLayout = null;
  }
}
