/*
 * Dialog OK action for SearchActivity that moves input focus back to the keyword edit text, so the
 * user can type a new search.
 */
package com.ralsario.activitys;

import com.ralsario.widget.PublicDialog;

class FocusRestaurantSearchListener implements PublicDialog.OnSingleButtonClickListener {

    final SearchActivity activity;

    FocusRestaurantSearchListener(SearchActivity activity){
        this.activity=activity;
    }

    @Override
    public void onSingleClick() {
        activity.keyword_edit_text.requestFocus();
    }
}
