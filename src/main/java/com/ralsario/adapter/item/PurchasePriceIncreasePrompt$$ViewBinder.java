/*
 * Looks up the required tv_prompt_1 view in source, failing if it is absent, and assigns it to
 * tvPrompt1. unbind clears that single field.
 */
package com.ralsario.adapter.item;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.daojiagyttddrdesjgyh.R;

public class PurchasePriceIncreasePrompt$$ViewBinder<T extends PurchasePriceIncreasePrompt> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_prompt_1, "field 'tvPrompt1'");
    target.tvPrompt1 = finder.castView(view, R.id.tv_prompt_1, "field 'tvPrompt1'");

  }

  @Override public void unbind(T target) {
    target.tvPrompt1 = null;
  }
}
