/*
 * Connects the cart view's annotated fields to the views of an inflated layout, and later releases
 * them. bind looks up each required id in source through the Finder, casts the found view to the
 * field's type and stores it on the target. The quoted field text is passed along to describe a
 * failed lookup or cast. unbind sets the same fifteen fields back to null so the target stops
 * holding those views.
 */
package com.ralsario.widget;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.daojiagyttddrdesjgyh.R;

/**
 * The binder is generic over T so subclasses of the cart view can reuse it. Because it writes the
 * fields directly, those fields must not be private in the target.
 */
public class RalsaRioCartView$$ViewBinder<T extends RalsaRioCartView> implements ViewBinder<T> {

  /**
   * Every lookup is required, so a layout that lacks any of these ids fails here instead of
   * leaving a null field behind.
   */
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // view is a scratch variable that is reused for each lookup before the cast into the typed
    // field.
    view = finder.findRequiredView(source, R.id.cartpop_bg, "field 'mCartViewShowBg'");
    target.mCartViewShowBg = finder.castView(view, R.id.cartpop_bg, "field 'mCartViewShowBg'");
    view = finder.findRequiredView(source, R.id.clear_cart, "field 'clear_cart'");
    target.clear_cart = finder.castView(view, R.id.clear_cart, "field 'clear_cart'");
    view = finder.findRequiredView(source, R.id.lv_item, "field 'mDishitem'");
    target.mDishitem = finder.castView(view, R.id.lv_item, "field 'mDishitem'");
    view = finder.findRequiredView(source, R.id.ll_foodlist, "field 'mCartViewFoodList'");
    target.mCartViewFoodList = finder.castView(view, R.id.ll_foodlist, "field 'mCartViewFoodList'");
    view = finder.findRequiredView(source, R.id.button_bar_rest, "field 'button_bar_rest'");
    target.button_bar_rest = finder.castView(view, R.id.button_bar_rest, "field 'button_bar_rest'");
    view = finder.findRequiredView(source, R.id.tv_message_money, "field 'message_money'");
    target.message_money = finder.castView(view, R.id.tv_message_money, "field 'message_money'");
    view = finder.findRequiredView(source, R.id.tv_water_note, "field 'water_note'");
    target.water_note = finder.castView(view, R.id.tv_water_note, "field 'water_note'");
    view = finder.findRequiredView(source, R.id.btn_order, "field 'orderBarButton'");
    target.orderBarButton = finder.castView(view, R.id.btn_order, "field 'orderBarButton'");
    view = finder.findRequiredView(source, R.id.handler, "field 'handler'");
    target.handler = finder.castView(view, R.id.handler, "field 'handler'");
    view = finder.findRequiredView(source, R.id.img_cart_bg, "field 'img_cart_bg'");
    target.img_cart_bg = finder.castView(view, R.id.img_cart_bg, "field 'img_cart_bg'");
    view = finder.findRequiredView(source, R.id.img_cart, "field 'img_cart'");
    target.img_cart = finder.castView(view, R.id.img_cart, "field 'img_cart'");
    view = finder.findRequiredView(source, R.id.popmessage, "field 'popmessage'");
    target.popmessage = finder.castView(view, R.id.popmessage, "field 'popmessage'");
    view = finder.findRequiredView(source, R.id.cartpop_icon, "field 'cartpop_icon'");
    target.cartpop_icon = finder.castView(view, R.id.cartpop_icon, "field 'cartpop_icon'");
    // The two purchase-price prompt views are bound like the rest, so the layout must contain them
    // even while the prompt is hidden.
    view = finder.findRequiredView(source, R.id.rl_purchase_price_increases_prompt, "field 'mRlPurchasePriceIncreasesPrompt'");
    target.mRlPurchasePriceIncreasesPrompt = finder.castView(view, R.id.rl_purchase_price_increases_prompt, "field 'mRlPurchasePriceIncreasesPrompt'");
    view = finder.findRequiredView(source, R.id.tv_purchase_price_increases_prompt, "field 'mTvPurchasePriceIncreasesPrompt'");
    target.mTvPurchasePriceIncreasesPrompt = finder.castView(view, R.id.tv_purchase_price_increases_prompt, "field 'mTvPurchasePriceIncreasesPrompt'");
  }

  /**
   * Clears exactly the fields that bind filled. It leaves any click listeners already set on those
   * views untouched.
   */
  @Override
  public void unbind(T target) {
    target.mCartViewShowBg = null;
    target.clear_cart = null;
    target.mDishitem = null;
    target.mCartViewFoodList = null;
    target.button_bar_rest = null;
    target.message_money = null;
    target.water_note = null;
    target.orderBarButton = null;
    target.handler = null;
    target.img_cart_bg = null;
    target.img_cart = null;
    target.popmessage = null;
    target.cartpop_icon = null;
    target.mRlPurchasePriceIncreasesPrompt = null;
    target.mTvPurchasePriceIncreasesPrompt = null;
  }
}
