/*
 * Binds the single ListView field of AnnouncementActivity to the view with id list. unbind nulls
 * that field again.
 */
package com.ralsario.activitys;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.daojiagyttddrdesjgyh.R;

public class AnnouncementActivity$$ViewBinder<T extends com.ralsario.activitys.AnnouncementActivity> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'announcementListView'");
    target.announcementListView = finder.castView(view, R.id.list, "field 'announcementListView'");
  }

  @Override public void unbind(T target) {
    target.announcementListView = null;
  }
}
