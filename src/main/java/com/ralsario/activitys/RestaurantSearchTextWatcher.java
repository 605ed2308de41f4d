/*
 * Watches SearchActivity's keyword field and acts only after each change. An empty field brings
 * back the original scroll view with the search history. Any text starts a fresh search, unless
 * keywordSelected marks the change as one made by SuggestItemClickListener.
 */
package com.ralsario.activitys;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class RestaurantSearchTextWatcher implements TextWatcher {

    final SearchActivity activity;

    RestaurantSearchTextWatcher(SearchActivity activity){
        this.activity=activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        // do nothing
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        // do nothing
    }

    @Override
    public void afterTextChanged(Editable s) {
        // 先判断是否清空了搜索框文字
        if (activity.keyword_edit_text.getText().length() == 0) {
            activity.origin_scroll.setVisibility(View.VISIBLE);
            activity.no_result_lin.setVisibility(View.GONE);
            // The history is read again through readSearchHistory each time the field is cleared,
            // so entries saved during this search appear.
            activity.searchHistory = activity.readSearchHistory();
            activity.showSearchHistory();
        } else {
            // 第二个判断flag是为了防止setText时引起无限循环的现象
            // 代表了用户是点击suggest中的字后引起的search请求，
            // 这时候不需要再进行搜索了
            if (activity.keywordSelected) {
                // 已经被加载过，不再重复加载
                activity.keywordSelected = false;
            } else {
                // Typing restarts paging at page 0. fromHistory false makes SearchResponseCallback
                // log the result under the in-result event rather than the history event.
                activity.pageIndex=0;
                activity.fromHistory = false;
                activity.requestSearch(true,false,false);
            }
        }
    }
}
