/*
 * Generated-style binder that finds the five text views of a history address row by resource id
 * and assigns them to the matching fields of a HistoryAddressItem, so that item's onBindView can
 * fill them. bind must run on the inflated row before those fields are used, and unbind sets them
 * back to null.
 */
package com.ralsario.adapter.item;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.daojiagyttddrdesjgyh.R;

/**
 * The type parameter lets the same binder fill any subclass of HistoryAddressItem, since it only
 * touches fields declared on that base type.
 */
public class HistoryAddressItem$$ViewBinder<T extends HistoryAddressItem>
    implements ViewBinder<T> {
  /**
   * Each findRequiredView call names the field it serves, so a layout lacking one of these ids
   * fails with a message naming that field instead of leaving a null behind.
   */
  @Override public void bind(Finder finder, T target, Object source) {
    target.mCityNameTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_city_name, "field 'mCityNameTextView'"), R.id.tv_city_name, "field 'mCityNameTextView'");
    target.historyaddressname = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.historyaddressname, "field 'historyaddressname'"), R.id.historyaddressname, "field 'historyaddressname'");
    target.addressNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_address_number, "field 'addressNumber'"), R.id.tv_address_number, "field 'addressNumber'");
    target.mUserNameTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_user_name, "field 'mUserNameTextView'"), R.id.tv_user_name, "field 'mUserNameTextView'");
    target.mPhoneTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_phone, "field 'mPhoneTextView'"), R.id.tv_phone, "field 'mPhoneTextView'");
  }

  /**
   * Clears every bound field so the item holds no views after unbinding. bind must run again
   * before onBindView is called.
   */
  @Override public void unbind(T target) {
    target.mCityNameTextView = null;
    target.historyaddressname = null;
    target.addressNumber = null;
    target.mUserNameTextView = null;
    target.mPhoneTextView = null;
  }
}
