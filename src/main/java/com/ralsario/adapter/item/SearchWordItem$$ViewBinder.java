/*
 * Looks up the suggestion icon and word views by id in the given source and stores them in a
 * SearchWordItem's fields; unbind sets both back to null.
 */
package com.ralsario.adapter.item;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.daojiagyttddrdesjgyh.R;

public class SearchWordItem$$ViewBinder<T extends SearchWordItem> implements ViewBinder<T> {

  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Throws with the field description if the layout lacks either id.
    view = finder.findRequiredView(source, R.id.img_suggesticon, "field 'imgSuggesticon'");
    target.imgSuggesticon = finder.castView(view, R.id.img_suggesticon, "field 'imgSuggesticon'");
    view = finder.findRequiredView(source, R.id.tv_word, "field 'tvWord'");
    target.tvWord = finder.castView(view, R.id.tv_word, "field 'tvWord'");
  }

  @Override public void unbind(T target) {
    target.imgSuggesticon = null;
    target.tvWord = null;
  }
}
