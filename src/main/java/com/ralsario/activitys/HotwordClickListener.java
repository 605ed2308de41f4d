/*
 * Click handler bound to one hot-word view. It keeps the HotwordsItems given at construction and
 * passes it to SearchActivity.onHotWordClick on each click.
 */
package com.ralsario.activitys;

import android.view.View;

import com.ralsario.models.HotwordsItems;

class HotwordClickListener implements View.OnClickListener {

    final SearchActivity activity;
    final HotwordsItems items;

    HotwordClickListener(SearchActivity activity, HotwordsItems items){
        this.activity=activity;
        this.items=items;
    }

    @Override
    public void onClick(View v) {
        activity.onHotWordClick(items);
    }
}
