/*
 * Copies views from an inflated layout into the matching fields of the map-picker activity, and
 * clears them again later. bind looks up each of twelve views by resource id with findRequiredView
 * and casts it to the field's declared type. unbind sets the same twelve fields to null so the
 * activity no longer holds the views.
 */
package com.ralsario.activitys;

import android.view.View;

import com.daojiagyttddrdesjgyh.R;

/**
 * The bound on T lets bind write the package-visible view fields of SelectPositonFromMap, or of
 * any subclass, directly.
 */
public class SelectPositonFromMap$$ViewBinder<T extends com.ralsario.activitys.SelectPositonFromMap> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout without one of these ids makes ButterKnife throw here,
   * with the quoted field name in its message. A view of the wrong class fails at castView
   * instead.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single view variable is reused for each lookup; only the cast result is kept, in the
    // target's field.
    view = finder.findRequiredView(source, R.id.left_button, "field 'mTitleLeftButton'");
    target.mTitleLeftButton = (android.widget.ImageView) finder.castView(view, R.id.left_button, "field 'mTitleLeftButton'");
    view = finder.findRequiredView(source, R.id.et_keyword, "field 'mKeywordEditText'");
    target.mKeywordEditText = (com.ralsario.widget.ClearEditText) finder.castView(view, R.id.et_keyword, "field 'mKeywordEditText'");
    view = finder.findRequiredView(source, R.id.mapview, "field 'mapView'");
    target.mapView = (com.baidu.mapapi.map.MapView) finder.castView(view, R.id.mapview, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.map_center_icon, "field 'Mmap_center_icon'");
    target.Mmap_center_icon = (android.widget.ImageView) finder.castView(view, R.id.map_center_icon, "field 'Mmap_center_icon'");
    view = finder.findRequiredView(source, R.id.iv_mylocation, "field 'mLocationIcon'");
    target.mLocationIcon = (android.widget.ImageView) finder.castView(view, R.id.iv_mylocation, "field 'mLocationIcon'");
    view = finder.findRequiredView(source, R.id.show_mapView, "field 'mShowMapView'");
    target.mShowMapView = (android.widget.RelativeLayout) finder.castView(view, R.id.show_mapView, "field 'mShowMapView'");
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.mListView = (android.widget.ListView) finder.castView(view, R.id.listView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.show_rangeout, "field 'mShowRangeOut'");
    target.mShowRangeOut = (android.widget.TextView) finder.castView(view, R.id.show_rangeout, "field 'mShowRangeOut'");
    view = finder.findRequiredView(source, R.id.progressbar, "field 'mproprogress'");
    target.mproprogress = (android.widget.ImageView) finder.castView(view, R.id.progressbar, "field 'mproprogress'");
    view = finder.findRequiredView(source, R.id.show_search_reasult, "field 'mSearchResult'");
    target.mSearchResult = (android.widget.LinearLayout) finder.castView(view, R.id.show_search_reasult, "field 'mSearchResult'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mEmptyTextView'");
    target.mEmptyTextView = (android.widget.TextView) finder.castView(view, R.id.tv_empty, "field 'mEmptyTextView'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'");
    target.mEmptyLayout = (android.widget.RelativeLayout) finder.castView(view, R.id.empty_layout, "field 'mEmptyLayout'");
  }

  /**
   * Nulls exactly the fields that bind assigns, so a field added to bind needs a matching line
   * here.
   */
  @Override public void unbind(T target) {
    target.mTitleLeftButton = null;
    target.mKeywordEditText = null;
    target.mapView = null;
    target.Mmap_center_icon = null;
    target.mLocationIcon = null;
    target.mShowMapView = null;
    target.mListView = null;
    target.mShowRangeOut = null;
    target.mproprogress = null;
    target.mSearchResult = null;
    target.mEmptyTextView = null;
    target.mEmptyLayout = null;
  }
}
