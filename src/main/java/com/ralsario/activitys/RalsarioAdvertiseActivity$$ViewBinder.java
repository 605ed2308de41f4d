/*
 * Binds the advertisement image and skip button of RalsarioAdvertiseActivity by id, failing with
 * the quoted field name if either view is missing. unbind nulls both fields so the activity
 * releases them.
 */
package com.ralsario.activitys;

import android.view.View;

import com.daojiagyttddrdesjgyh.R;

public class RalsarioAdvertiseActivity$$ViewBinder<T extends com.ralsario.activitys.RalsarioAdvertiseActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_pic, "field 'imgPic'");
    target.imgPic = finder.castView(view, R.id.img_pic, "field 'imgPic'");
    view = finder.findRequiredView(source, R.id.tv_skip_advertise, "field 'tv_skip_advertise'");
    target.tv_skip_advertise = finder.castView(view, R.id.tv_skip_advertise, "field 'tv_skip_advertise'");
  }

  @Override public void unbind(T target) {
    target.imgPic = null;
    target.tv_skip_advertise = null;
  }
}
