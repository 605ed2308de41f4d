/*
 * Handles replies to SearchActivity search and suggestion requests; one reply list may hold either
 * kind. A result body is stored in searchResult, logged to analytics and shown one second later by
 * SearchRefreshRunnable, which also closes the loading dialog. Suggestions show either the
 * suggestion list or the search history, depending on whether the keyword field still has text.
 * Both the error path and the loaded path end by clearing requestPending, which lets
 * SearchScrollListener ask for another page.
 */
package com.ralsario.activitys;

import android.os.Handler;
import android.view.View;

import com.ralsario.RalsarioApplication;
import com.ralsario.models.Suggest;
import com.ralsario.models.response.DoSearchResponse;
import com.ralsario.models.response.GetSuggestKeywordsResponse;
import com.ralsario.models.response.body.GetSuggestKeywordsResponseBody;
import com.ralsario.network.ListResultCallback;
import com.ralsario.util.DialogHelper;
import com.ralsario.widget.loadingdialog.SpotsDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

class SearchResponseCallback implements ListResultCallback {

    final SearchActivity activity;
    final SpotsDialog dialog;
    /**
     * True for a next-page request; an error on such a request leaves the list, the page index and
     * the visible state untouched.
     */
    final boolean loadMore;

    SearchResponseCallback(SearchActivity activity,SpotsDialog dialog,boolean loadMore){
        this.activity=activity;
        this.dialog=dialog;
        this.loadMore=loadMore;
    }

    @Override
    public void onListError(int status, String result) {

        DialogHelper.dismissDialog(dialog);

        if (!loadMore) {
            // pageIndex is stepped back and kept only if it stays above 1. So 3 becomes 2, but 2
            // becomes 1 and then 0, and 1 also ends at 0.
            activity.pageIndex--;
            activity.pageIndex =activity.pageIndex > 1 ? activity.pageIndex : 0;
            activity.resultAdapter.hasMore = false;
            activity.resultAdapter.refresh();
            activity.showState(1);
        }

        activity.requestPending = false;
    }

    @Override
    public void onListLoaded(List<Object> data) {

        for (Object object : data) {

            if (object != null
                    && (object instanceof DoSearchResponse)) {
                if (((DoSearchResponse) object).Body != null) {
                    MobclickAgent.onEvent(RalsarioApplication.getInstance(),
                            "Result_RestaurantList", "第"+activity.pageIndex+"页");
                    activity.searchResult = ((DoSearchResponse) object).Body;
                    // A missing RestaurantItems becomes an empty list, so the size checks below
                    // and in SearchScrollListener get 0 instead of null.
                    if (activity.searchResult.RestaurantItems == null) {
                        activity.searchResult.RestaurantItems = new ArrayList<>();
                    }
                    if(activity.searchResult.RestaurantItems.size() == 0){
                        MobclickAgent.onEvent(RalsarioApplication.getInstance(), activity.fromHistory? "Click_SearchHistory": "Click_SearchInResuilt", "0");
                    }else{
                        MobclickAgent.onEvent(RalsarioApplication.getInstance(), activity.fromHistory? "Click_SearchHistory": "Click_SearchInResuilt", "1");
                    }
                    // The results appear after a one-second delay, and the loading dialog stays
                    // open until then. new Handler() posts to the calling thread's Looper.
                    new Handler().postDelayed(new SearchRefreshRunnable(this),
                            1000L);
                } else {
                    // With no body, the dialog closes at once, and the no-result state 1 appears
                    // only for a first-page request.
                    DialogHelper.dismissDialog(dialog);
                    if (!loadMore) {
                        activity.showState(1);
                    }
                }
            } else if (object != null && object instanceof GetSuggestKeywordsResponse &&
                    ((GetSuggestKeywordsResponse) object).Body != null) {
                // 如果在返回数据时，搜索框的文字清空了，加上这个判断
                if (activity.keyword_edit_text.getText().length() != 0) {
                    // suggest的返回结果不为空
                    ArrayList<Suggest> results = ((GetSuggestKeywordsResponseBody) ((GetSuggestKeywordsResponse) object)
                            .Body).SuggestItems;
                    // A non-empty list puts suggestAdapter into the recycler and hides the
                    // original scroll view and the loading layout. A null or empty list falls back
                    // to the search history.
                    if(results != null && results.size() > 0){
                        activity.suggestAdapter.setItems(results);
                        activity.search_recycler_view.setAdapter(activity.suggestAdapter);
                        activity.origin_scroll.setVisibility(View.GONE);
                        activity.search_recycler_view.setVisibility(View.VISIBLE);
                        activity.load_layout.setVisibility(View.GONE);
                    }else{
                        activity.search_recycler_view.setVisibility(View.GONE);
                        activity.origin_scroll.setVisibility(View.VISIBLE);
                        activity.searchHistory = activity.readSearchHistory();
                        activity.showSearchHistory();
                    }
                } else {
                    // 搜索框文字已经清空
                    activity.origin_scroll.setVisibility(View.VISIBLE);
                    activity.no_result_lin.setVisibility(View.GONE);
                    activity.searchHistory = activity.readSearchHistory();
                    activity.showSearchHistory();
                }
                DialogHelper.dismissDialog(dialog);
            }
        }

        activity.requestPending = false;
    }
}
