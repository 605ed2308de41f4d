/*
 * Binds the four views of RalsaRioMapActivity from its layout into the activity's fields and
 * clears them again. bind looks up each id in source and casts it to the field's type, and unbind
 * sets the same four fields to null so the views can be released along with the layout.
 */
package com.ralsario.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.baidu.mapapi.map.MapView;
import com.daojiagyttddrdesjgyh.R;

public class RalsaRioMapActivity$$ViewBinder<T extends com.ralsario.activitys.RalsaRioMapActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing, and the quoted text names the field in that
    // failure. castView then casts the found view to the field's declared type, here ImageView,
    // TextView, Button and MapView.
    view = finder.findRequiredView(source, R.id.left_button, "field 'navigationBarButton'");
    target.navigationBarButton = finder.castView(view, R.id.left_button, "field 'navigationBarButton'");
    view = finder.findRequiredView(source, R.id.title, "field 'navigationBarTitle'");
    target.navigationBarTitle = finder.castView(view, R.id.title, "field 'navigationBarTitle'");
    view = finder.findRequiredView(source, R.id.right_button, "field 'rightButton'");
    target.rightButton = finder.castView(view, R.id.right_button, "field 'rightButton'");
    view = finder.findRequiredView(source, R.id.mapview, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.mapview, "field 'mapView'");
  }

  @Override
  public void unbind(T target) {
    target.navigationBarButton = null;
    target.navigationBarTitle = null;
    target.rightButton = null;
    target.mapView = null;
  }
}
