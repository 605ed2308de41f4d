/*
 * ButterKnife binder for GuideActivity. bind looks up the pager, the dot row, the pointer frame
 * and jumpTextView by id, requiring each to exist and casting it to the field's type. unbind sets
 * all four fields back to null.
 */
package com.ralsario.activitys;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.daojiagyttddrdesjgyh.R;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    target.mViewPager = finder.castView(finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'"), R.id.viewpager, "field 'mViewPager'");
    target.dotLayout = finder.castView(finder.findRequiredView(source, R.id.dotLayout, "field 'dotLayout'"), R.id.dotLayout, "field 'dotLayout'");
    target.scrollDotLayout = finder.castView(finder.findRequiredView(source, R.id.scrollDotLayout, "field 'scrollDotLayout'"), R.id.scrollDotLayout, "field 'scrollDotLayout'");
    target.jumpTextView = finder.castView(finder.findRequiredView(source, R.id.jumpTextView, "field 'jumpTextView'"), R.id.jumpTextView, "field 'jumpTextView'");
  }

  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.dotLayout = null;
    target.scrollDotLayout = null;
    target.jumpTextView = null;
  }
}
