/*
 * Requests the next page of search results while the result list is scrolled down.
 */
package com.ralsario.activitys;

import android.support.v7.widget.RecyclerView;

import com.ralsario.widget.RecyclerPauseOnScrollListener;

class SearchScrollListener extends RecyclerPauseOnScrollListener {

    final SearchActivity activity;

    SearchScrollListener(SearchActivity activity){
        super();
        this.activity=activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if(activity.suggestMode)
            return;
        // 滚动到最下
        int lastVisibleItemPosition = activity.layoutManager
                .findLastVisibleItemPosition();
        // Asks for more only when all of these hold: scrolling down, the last visible position
        // past dataCount - 2, no request pending, and a full last page. With 20 items, position 19
        // qualifies and 18 does not. A page shorter than PageSize ends paging.
        if (lastVisibleItemPosition > activity.resultAdapter
                .getDataCount() - 2
                && dy > 0
                && !activity.requestPending
                && activity.searchResult.RestaurantItems.size() == activity.searchResult.PageSize) {
            // 还有更多结果可供滚动
            activity.requestPending = true;
            activity.fromHistory = false;
            activity.requestSearch(false,false,true);
        }
    }
}
