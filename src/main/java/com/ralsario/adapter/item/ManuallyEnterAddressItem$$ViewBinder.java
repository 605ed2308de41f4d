/*
 * Binder that looks up the icon and two text views of a landmark row by id and stores them on a
 * ManuallyEnterAddressItem; unbind clears the same three fields.
 */
package com.ralsario.adapter.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.daojiagyttddrdesjgyh.R;

/**
 * Works for any subclass of ManuallyEnterAddressItem because it writes only the three fields that
 * class declares.
 */
public class ManuallyEnterAddressItem$$ViewBinder<T extends ManuallyEnterAddressItem>
    implements ViewBinder<T> {
  /**
   * A missing id in the layout raises an error that names the field being bound rather than
   * assigning null.
   */
  @Override public void bind(Finder finder, T target, Object source) {
    target.locationaddressselected = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.locationaddressselected, "field 'locationaddressselected'"), R.id.locationaddressselected, "field 'locationaddressselected'");
    target.locationaddress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.locationaddress, "field 'locationaddress'"), R.id.locationaddress, "field 'locationaddress'");
    target.locationsugest = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.locationsugest, "field 'locationsugest'"), R.id.locationsugest, "field 'locationsugest'");
  }

  /**
   * After this the item holds no views, so bind must run again before the item draws another row.
   */
  @Override public void unbind(T target) {
    target.locationaddressselected = null;
    target.locationaddress = null;
    target.locationsugest = null;
  }
}
