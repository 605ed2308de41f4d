/*
 * Receives the hot-word list for SearchActivity. When the body Status is 0, it stores the
 * HotwordsItems in activity.hotWords and asks the activity to show them. Errors and any other
 * status leave the current hot words as they are.
 */
package com.ralsario.activitys;

import com.ralsario.models.response.GetSearchHotwordsResponse;
import com.ralsario.models.response.body.GetSearchHotwordsResponseBody;
import com.ralsario.network.ListResultCallback;

import java.util.List;

class HotwordsResponseCallback implements ListResultCallback {

    final SearchActivity activity;

    HotwordsResponseCallback(SearchActivity activity){
        this.activity=activity;
    }

    @Override
    public void onListError(int status, String result) {
        // 加载热词失败时不做处理
    }

    @Override
    public void onListLoaded(List<Object> data) {
        GetSearchHotwordsResponse response = (GetSearchHotwordsResponse) data
                .get(0);
        if (((GetSearchHotwordsResponseBody) response.Body).Status == 0) {
            activity.hotWords = ((GetSearchHotwordsResponseBody) response.Body).HotwordsItems;
            activity.showHotWords();
        }
    }
}
