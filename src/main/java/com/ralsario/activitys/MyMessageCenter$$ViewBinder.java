/*
 * Binds ten views of the message center screen to MyMessageCenter's fields: the title-bar back
 * button, the title and the right-hand button (which becomes the mark-all-read button), the
 * pull-refresh RecyclerView, the load-more progress image, text and footer, the refresh layout,
 * the empty-message layout and the loading layout. bind looks each one up by resource id and casts
 * it to its field's type, and unbind sets each of the ten fields back to null.
 */
package com.ralsario.activitys;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.daojiagyttddrdesjgyh.R;

public class MyMessageCenter$$ViewBinder<T extends MyMessageCenter> implements ViewBinder<T> {
  /**
   * Several ids differ from the field names: right_button fills btn_tga_read, can_content_view
   * fills recycler_view and pb fills mProgressBar, so changing an id in the layout means changing
   * it here too.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_button, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.left_button, "field 'mBack'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.right_button, "field 'btn_tga_read'");
    target.btn_tga_read = finder.castView(view, R.id.right_button, "field 'btn_tga_read'");
    view = finder.findRequiredView(source, R.id.can_content_view, "field 'recycler_view'");
    target.recycler_view = finder.castView(view, R.id.can_content_view, "field 'recycler_view'");
    view = finder.findRequiredView(source, R.id.pb, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.pb, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.tv_loadmore, "field 'tv_loadmore'");
    target.tv_loadmore = finder.castView(view, R.id.tv_loadmore, "field 'tv_loadmore'");
    view = finder.findRequiredView(source, R.id.footer, "field 'footer'");
    target.footer = finder.castView(view, R.id.footer, "field 'footer'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.ll_message_is_null, "field 'messageIsNullLayout'");
    target.messageIsNullLayout = finder.castView(view, R.id.ll_message_is_null, "field 'messageIsNullLayout'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loading_layout'");
    target.loading_layout = finder.castView(view, R.id.loading_layout, "field 'loading_layout'");
  }

  /**
   * Clears every field set in bind so the activity stops holding its views once unbinding happens.
   */
  @Override public void unbind(T target) {
    target.mBack = null;
    target.mTitle = null;
    target.btn_tga_read = null;
    target.recycler_view = null;
    target.mProgressBar = null;
    target.tv_loadmore = null;
    target.footer = null;
    target.refresh = null;
    target.messageIsNullLayout = null;
    target.loading_layout = null;
  }
}
