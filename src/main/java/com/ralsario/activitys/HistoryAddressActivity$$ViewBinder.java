/*
 * Looks up each of the thirteen views that HistoryAddressActivity marks with @Bind and stores it
 * in the matching field, and clears them all again on unbind. ButterKnife.bind(this) in the
 * activity's onCreate reaches bind after the content view is set, so the lookups can find the
 * views. The activity's fields hold views only between bind and unbind.
 */
package com.ralsario.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsario.widget.ClearEditText;
import com.daojiagyttddrdesjgyh.R;

/**
 * Generic in T, so the same binder also serves subclasses of the activity; it assigns the
 * package-private fields directly instead of going through reflection.
 */
public class HistoryAddressActivity$$ViewBinder<T extends HistoryAddressActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder paramFinder, T target, Object source)
  {
    // Each line finds the view with findRequiredView, which fails with the quoted field
    // description if the id is absent from source. castView then checks the view's type against
    // the field and names the same id and description in any cast error.
    target.mTitleLeftButton = ((ImageView)paramFinder.castView(paramFinder.findRequiredView(source, R.id.left_button, "field 'mTitleLeftButton'"), R.id.left_button, "field 'mTitleLeftButton'"));
    target.mTitleTextView = ((TextView)paramFinder.castView(paramFinder.findRequiredView(source, R.id.city_title, "field 'mTitleTextView'"), R.id.city_title, "field 'mTitleTextView'"));
    target.mTopTitleTextView = ((TextView)paramFinder.castView(paramFinder.findRequiredView(source, R.id.title, "field 'mTopTitleTextView'"), R.id.title, "field 'mTopTitleTextView'"));
    target.mTitleRightButton = ((ImageView)paramFinder.castView(paramFinder.findRequiredView(source, R.id.right_button, "field 'mTitleRightButton'"), R.id.right_button, "field 'mTitleRightButton'"));
    target.mKeywordEditText = ((ClearEditText)paramFinder.castView(paramFinder.findRequiredView(source, R.id.et_keyword, "field 'mKeywordEditText'"), R.id.et_keyword, "field 'mKeywordEditText'"));
    target.mLocationAddressButton = ((RelativeLayout)paramFinder.castView(paramFinder.findRequiredView(source, R.id.location_address, "field 'mLocationAddressButton'"), R.id.location_address, "field 'mLocationAddressButton'"));
    target.mAddOrUserAddressTextView = ((TextView)paramFinder.castView(paramFinder.findRequiredView(source, R.id.tv_add_or_use_address, "field 'mAddOrUserAddressTextView'"), R.id.tv_add_or_use_address, "field 'mAddOrUserAddressTextView'"));
    target.mAddressHintTextView = ((TextView)paramFinder.castView(paramFinder.findRequiredView(source, R.id.tv_myaddress_hint, "field 'mAddressHintTextView'"), R.id.tv_myaddress_hint, "field 'mAddressHintTextView'"));
    // The field is a plain View, so no cast step is needed here.
    target.mDivideLineView = ((View)paramFinder.findRequiredView(source, R.id.divide_line, "field 'mDivideLineView'"));
    target.mAddAddressButton = ((Button)paramFinder.castView(paramFinder.findRequiredView(source, R.id.btn_add_address, "field 'mAddAddressButton'"), R.id.btn_add_address, "field 'mAddAddressButton'"));
    target.mRecycler_view = ((RecyclerView)paramFinder.castView(paramFinder.findRequiredView(source, R.id.listView, "field 'mRecycler_view'"), R.id.listView, "field 'mRecycler_view'"));
    target.mEmptyTextView = ((TextView)paramFinder.castView(paramFinder.findRequiredView(source, R.id.tv_empty, "field 'mEmptyTextView'"), R.id.tv_empty, "field 'mEmptyTextView'"));
    target.mEmptyLayout = ((RelativeLayout)paramFinder.castView(paramFinder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'"), R.id.empty_layout, "field 'mEmptyLayout'"));
  }
  
  @Override
  public void unbind(T target)
  {
    // Dropping the references lets the views be collected once the activity is gone; any use of
    // these fields after unbind sees null.
    target.mTitleLeftButton = null;
    target.mTitleTextView = null;
    target.mTopTitleTextView = null;
    target.mTitleRightButton = null;
    target.mKeywordEditText = null;
    target.mLocationAddressButton = null;
    target.mAddOrUserAddressTextView = null;
    target.mAddressHintTextView = null;
    target.mDivideLineView = null;
    target.mAddAddressButton = null;
    target.mRecycler_view = null;
    target.mEmptyTextView = null;
    target.mEmptyLayout = null;
  }
}
