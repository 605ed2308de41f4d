/*
 * Binds the five view fields of PurchasePriceIncreasesView to views found by id under a source
 * object, and clears them again. bind looks up each id as a required view and casts it to the
 * field's type, passing a string that names the field for error messages. unbind sets the same
 * five fields to null so the target no longer holds the views.
 */
package com.ralsario.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.daojiagyttddrdesjgyh.R;

public class PurchasePriceIncreasesView$$ViewBinder<T extends PurchasePriceIncreasesView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when an id is absent, so every id listed
    // here must exist in the layout being bound.
    view = finder.findRequiredView(source, R.id.ppil_bg, "field 'mPPILBg'");
    target.mPPILBg = finder.castView(view, R.id.ppil_bg, "field 'mPPILBg'");
    view = finder.findRequiredView(source, R.id.ll_purchase_price_increases_content, "field 'mPurchasePriceIncreasesContent'");
    target.mPurchasePriceIncreasesContent = finder.castView(view, R.id.ll_purchase_price_increases_content, "field 'mPurchasePriceIncreasesContent'");
    view = finder.findRequiredView(source, R.id.tv_purchase_price_increases, "field 'tvPurchasePriceIncreases'");
    target.tvPurchasePriceIncreases = finder.castView(view, R.id.tv_purchase_price_increases, "field 'tvPurchasePriceIncreases'");
    view = finder.findRequiredView(source, R.id.iv_purchase_price_increases_close, "field 'mIvPurchasePriceIncreasesClose'");
    target.mIvPurchasePriceIncreasesClose = finder.castView(view, R.id.iv_purchase_price_increases_close, "field 'mIvPurchasePriceIncreasesClose'");
    view = finder.findRequiredView(source, R.id.rv_purchase_price_increases, "field 'rvPurchasePriceIncreases'");
    target.rvPurchasePriceIncreases = finder.castView(view, R.id.rv_purchase_price_increases, "field 'rvPurchasePriceIncreases'");
  }

  /**
   * Must clear the same fields that bind sets; a field left out would keep its view referenced
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.mPPILBg = null;
    target.mPurchasePriceIncreasesContent = null;
    target.tvPurchasePriceIncreases = null;
    target.mIvPurchasePriceIncreasesClose = null;
    target.rvPurchasePriceIncreases = null;
  }
}
