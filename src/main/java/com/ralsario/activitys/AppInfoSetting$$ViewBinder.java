/*
 * Binds the six views of AppInfoSetting (one info TextView, three EditTexts for city, longitude
 * and latitude, and two buttons) from the given source, and releases them.
 */
package com.ralsario.activitys;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.daojiagyttddrdesjgyh.R;

public class AppInfoSetting$$ViewBinder<T extends com.ralsario.activitys.AppInfoSetting> implements ViewBinder<T> {
  /**
   * findRequiredView and castView make ButterKnife fail on a missing or wrongly typed view, and
   * the error names the quoted field. All six fields must be set before onCreate uses them.
   */
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_info, "field 'txtInfo'");
    target.txtInfo = finder.castView(view, R.id.txt_info, "field 'txtInfo'");
    view = finder.findRequiredView(source, R.id.edit_city, "field 'editCity'");
    target.editCity = finder.castView(view, R.id.edit_city, "field 'editCity'");
    view = finder.findRequiredView(source, R.id.edit_longitude, "field 'editLongitude'");
    target.editLongitude = finder.castView(view, R.id.edit_longitude, "field 'editLongitude'");
    view = finder.findRequiredView(source, R.id.edit_latitude, "field 'editLatitude'");
    target.editLatitude = finder.castView(view, R.id.edit_latitude, "field 'editLatitude'");
    view = finder.findRequiredView(source, R.id.btn_clear, "field 'btnClear'");
    target.btnClear = finder.castView(view, R.id.btn_clear, "field 'btnClear'");
    view = finder.findRequiredView(source, R.id.btn_set, "field 'btnSet'");
    target.btnSet = finder.castView(view, R.id.btn_set, "field 'btnSet'");
  }

  /**
   * Sets all six fields back to null.
   */
  @Override public void unbind(T target) {
    target.txtInfo = null;
    target.editCity = null;
    target.editLongitude = null;
    target.editLatitude = null;
    target.btnClear = null;
    target.btnSet = null;
  }
}
