/*
 * Wires the views of a PurchasePriceIncreaseFoodItem row to its public fields, and clears them
 * again. bind looks up each id in source through the ButterKnife Finder and stores the cast view.
 * unbind sets the same fields to null. bind must therefore run before onBindView touches any of
 * the fields.
 */
package com.ralsario.adapter.item;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.daojiagyttddrdesjgyh.R;

/**
 * Typed to T, so the same binder serves PurchasePriceIncreaseFoodItem and any subclass. It assigns
 * fields directly, which requires them to be non-private.
 */
public class PurchasePriceIncreaseFoodItem$$ViewBinder<T extends PurchasePriceIncreaseFoodItem> implements ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, which throws when the id is absent from source.
   * The quoted field text is what appears in that error. A layout missing any one of these ids
   * therefore fails the whole bind instead of leaving a null field.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon, "field 'mIcon'");
    // castView converts the found View to the field's declared type, here FrameLayout. A view of a
    // different class fails at this step with the same field description.
    target.mIcon = finder.castView(view, R.id.icon, "field 'mIcon'");
    view = finder.findRequiredView(source, R.id.food_item_ll, "field 'mFooditem'");
    target.mFooditem = finder.castView(view, R.id.food_item_ll, "field 'mFooditem'");
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.price, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.count, "field 'mCount'");
    target.mCount = finder.castView(view, R.id.count, "field 'mCount'");
    view = finder.findRequiredView(source, R.id.businessplan, "field 'mBusinessplan'");
    target.mBusinessplan = finder.castView(view, R.id.businessplan, "field 'mBusinessplan'");
    view = finder.findRequiredView(source, R.id.food_name, "field 'mFoodName'");
    target.mFoodName = finder.castView(view, R.id.food_name, "field 'mFoodName'");
    view = finder.findRequiredView(source, R.id.food_remark_layout, "field 'mRemarkLayout'");
    target.mRemarkLayout = finder.castView(view, R.id.food_remark_layout, "field 'mRemarkLayout'");
    view = finder.findRequiredView(source, R.id.food_remark, "field 'mFoodremark'");
    target.mFoodremark = finder.castView(view, R.id.food_remark, "field 'mFoodremark'");
    view = finder.findRequiredView(source, R.id.tags, "field 'mTagsLayout'");
    target.mTagsLayout = finder.castView(view, R.id.tags, "field 'mTagsLayout'");
    view = finder.findRequiredView(source, R.id.select, "field 'mSelect'");
    target.mSelect = finder.castView(view, R.id.select, "field 'mSelect'");
    view = finder.findRequiredView(source, R.id.short_part, "field 'mShortPart'");
    target.mShortPart = finder.castView(view, R.id.short_part, "field 'mShortPart'");
    view = finder.findRequiredView(source, R.id.sold_out, "field 'mSoldOut'");
    target.mSoldOut = finder.castView(view, R.id.sold_out, "field 'mSoldOut'");
    view = finder.findRequiredView(source, R.id.dec, "field 'mDec'");
    target.mDec = finder.castView(view, R.id.dec, "field 'mDec'");
    view = finder.findRequiredView(source, R.id.add, "field 'mAdd'");
    target.mAdd = finder.castView(view, R.id.add, "field 'mAdd'");
    view = finder.findRequiredView(source, R.id.img_add, "field 'mImgAdd'");
    target.mImgAdd = finder.castView(view, R.id.img_add, "field 'mImgAdd'");
    view = finder.findRequiredView(source, R.id.img_dec, "field 'mImgDec'");
    target.mImgDec = finder.castView(view, R.id.img_dec, "field 'mImgDec'");
    view = finder.findRequiredView(source, R.id.price_lin, "field 'mPriceLin'");
    target.mPriceLin = finder.castView(view, R.id.price_lin, "field 'mPriceLin'");
    view = finder.findRequiredView(source, R.id.remark_line, "field 'mRemarkLine'");
    target.mRemarkLine = finder.castView(view, R.id.remark_line, "field 'mRemarkLine'");
    view = finder.findRequiredView(source, R.id.unit, "field 'mUnit'");
    target.mUnit = finder.castView(view, R.id.unit, "field 'mUnit'");

    // The countdown tag, the add-price text and the special-tag layout are required like the rest.
    // The item layout must include them even though onBindView mostly hides them.
    view = finder.findRequiredView(source, R.id.tv_time_countdown_tag, "field 'mTvTimeCountdownTag'");
    target.mTvTimeCountdownTag = finder.castView(view, R.id.tv_time_countdown_tag, "field 'mTvTimeCountdownTag'");

    view = finder.findRequiredView(source, R.id.tv_show_add_price, "field 'mTvShowAddPrice'");
    target.mTvShowAddPrice = finder.castView(view, R.id.tv_show_add_price, "field 'mTvShowAddPrice'");
    view = finder.findRequiredView(source, R.id.food_special_tag_ll, "field 'mFoodSpecialTagLL'");
    target.mFoodSpecialTagLL = finder.castView(view, R.id.food_special_tag_ll, "field 'mFoodSpecialTagLL'");

    // itemEmpty is declared as a plain View, so no cast step is needed and the found view is
    // assigned as is.
    target.itemEmpty = finder.findRequiredView(source, R.id.item_empty, "field 'itemEmpty'");

  }

  /**
   * Drops each reference set by bind, itemEmpty included, so a detached row no longer holds its
   * views. Any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.mIcon = null;
    target.mFooditem = null;
    target.mPrice = null;
    target.mCount = null;
    target.mBusinessplan = null;
    target.mFoodName = null;
    target.mRemarkLayout = null;
    target.mFoodremark = null;
    target.mTagsLayout = null;
    target.mSelect = null;
    target.mShortPart = null;
    target.mSoldOut = null;
    target.mDec = null;
    target.mAdd = null;
    target.mImgAdd = null;
    target.mImgDec = null;
    target.mPriceLin = null;
    target.mRemarkLine = null;
    target.mUnit = null;

    target.mTvTimeCountdownTag = null;
    target.mTvShowAddPrice = null;
    target.mFoodSpecialTagLL = null;

    target.itemEmpty = null;

  }
}
