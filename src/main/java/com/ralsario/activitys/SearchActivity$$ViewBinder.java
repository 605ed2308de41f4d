/*
 * Binds the search screen's views into a SearchActivity instance and releases them again. bind
 * looks up each view by resource id in the given source, casts it to the declared field type and
 * stores it on the target. unbind nulls the same fields. The activity's own methods dereference
 * these fields without null checks, so bind must run before any of them and unbind only once they
 * are no longer used.
 */
package com.ralsario.activitys;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.daojiagyttddrdesjgyh.R;

/**
 * Binder for SearchActivity and its subclasses; it writes the activity's package-private fields
 * directly, so it only works while those fields stay non-private and keep these names.
 */
public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ViewBinder<T> {
  /**
   * Each view is fetched with findRequiredView, so a layout missing any of these ids fails binding
   * here. The quoted text names the field in that failure message. The fetched View is then cast
   * to the field's type through castView.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The same two-step pattern repeats for every field: the reused local view holds only the
    // current lookup.
    view = finder.findRequiredView(source, R.id.back_button, "field 'back_button'");
    target.back_button = finder.castView(view, R.id.back_button, "field 'back_button'");
    view = finder.findRequiredView(source, R.id.keyword_edit_text, "field 'keyword_edit_text'");
    target.keyword_edit_text = finder.castView(view, R.id.keyword_edit_text, "field 'keyword_edit_text'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btn_search'");
    target.btn_search = finder.castView(view, R.id.btn_search, "field 'btn_search'");
    view = finder.findRequiredView(source, R.id.tv_hotsearch, "field 'mTvhotsearch'");
    target.mTvhotsearch = finder.castView(view, R.id.tv_hotsearch, "field 'mTvhotsearch'");
    view = finder.findRequiredView(source, R.id.hot_word_list, "field 'mFlowLayout'");
    target.mFlowLayout = finder.castView(view, R.id.hot_word_list, "field 'mFlowLayout'");
    view = finder.findRequiredView(source, R.id.tv_historySearch, "field 'mHistorySearch'");
    target.mHistorySearch = finder.castView(view, R.id.tv_historySearch, "field 'mHistorySearch'");
    view = finder.findRequiredView(source, R.id.search_history_list, "field 'search_history_list'");
    target.search_history_list = finder.castView(view, R.id.search_history_list, "field 'search_history_list'");
    view = finder.findRequiredView(source, R.id.origin_scroll, "field 'origin_scroll'");
    target.origin_scroll = finder.castView(view, R.id.origin_scroll, "field 'origin_scroll'");
    view = finder.findRequiredView(source, R.id.search_recycler_view, "field 'search_recycler_view'");
    target.search_recycler_view = finder.castView(view, R.id.search_recycler_view, "field 'search_recycler_view'");
    view = finder.findRequiredView(source, R.id.loading_progress_layout, "field 'loading_progress_layout'");
    target.loading_progress_layout = finder.castView(view, R.id.loading_progress_layout, "field 'loading_progress_layout'");
    view = finder.findRequiredView(source, R.id.load_layout, "field 'load_layout'");
    target.load_layout = finder.castView(view, R.id.load_layout, "field 'load_layout'");
    view = finder.findRequiredView(source, R.id.iv_loading_false, "field 'ivLoadingFalse'");
    target.ivLoadingFalse = finder.castView(view, R.id.iv_loading_false, "field 'ivLoadingFalse'");
    view = finder.findRequiredView(source, R.id.tv_loading_false, "field 'tvLoadingFalse'");
    target.tvLoadingFalse = finder.castView(view, R.id.tv_loading_false, "field 'tvLoadingFalse'");
    view = finder.findRequiredView(source, R.id.reload_btn, "field 'reload_btn'");
    target.reload_btn = finder.castView(view, R.id.reload_btn, "field 'reload_btn'");
    view = finder.findRequiredView(source, R.id.ll_loading_false, "field 'll_loading_false'");
    target.ll_loading_false = finder.castView(view, R.id.ll_loading_false, "field 'll_loading_false'");
    view = finder.findRequiredView(source, R.id.no_result_iv, "field 'noResultIv'");
    target.noResultIv = finder.castView(view, R.id.no_result_iv, "field 'noResultIv'");
    view = finder.findRequiredView(source, R.id.no_result_tv, "field 'noResultTv'");
    target.noResultTv = finder.castView(view, R.id.no_result_tv, "field 'noResultTv'");
    view = finder.findRequiredView(source, R.id.no_result_lin, "field 'no_result_lin'");
    target.no_result_lin = finder.castView(view, R.id.no_result_lin, "field 'no_result_lin'");
    view = finder.findRequiredView(source, R.id.result_lin, "field 'result_lin'");
    target.result_lin = finder.castView(view, R.id.result_lin, "field 'result_lin'");
  }

  /**
   * Clears exactly the fields that bind set, so the activity does not keep references to views
   * after it is unbound; any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.back_button = null;
    target.keyword_edit_text = null;
    target.btn_search = null;
    target.mTvhotsearch = null;
    target.mFlowLayout = null;
    target.mHistorySearch = null;
    target.search_history_list = null;
    target.origin_scroll = null;
    target.search_recycler_view = null;
    target.loading_progress_layout = null;
    target.load_layout = null;
    target.ivLoadingFalse = null;
    target.tvLoadingFalse = null;
    target.reload_btn = null;
    target.ll_loading_false = null;
    target.noResultIv = null;
    target.noResultTv = null;
    target.no_result_lin = null;
    target.result_lin = null;
  }
}
