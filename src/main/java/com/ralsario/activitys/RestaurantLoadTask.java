/*
 * Worker run on its own thread by RestaurantListLoadCallback. It logs a page view event with the
 * current page number, then applies each GetRestaurantListByFiltrateResp body through
 * applyRestaurantList and each GetIndexInfoResp item through applyIndexInfo. Entries of other
 * types or with a null Body are skipped. Finally it posts message 0 with the parent's refresh flag
 * and type to the activity's handler.
 */
package com.ralsario.activitys;

import android.os.Bundle;
import android.os.Message;

import com.ralsario.RalsarioApplication;
import com.ralsario.models.response.GetIndexInfoResp;
import com.ralsario.models.response.GetRestaurantListByFiltrateResp;

import java.util.List;

class RestaurantLoadTask implements Runnable {
    final RestaurantListLoadCallback parent;
    final List list;

    RestaurantLoadTask(RestaurantListLoadCallback parent, List list) {
        this.parent = parent;
        this.list = list;
    }

    @Override
    public void run() {
        // The event label is built from pageIndex at the time the task runs; for example, page 2
        // gives 第2页.
        com.umeng.analytics.MobclickAgent
                .onEvent(RalsarioApplication.getInstance(),
                        "Page_RestaurantList",
                        "第" + parent.activity.pageIndex + "页");

        // flagUnused is cleared before any entry is applied, so it is reset even when the list is
        // empty.
        parent.activity.flagUnused = false;

        // A null or empty result applies nothing but still posts what 0, so finishLoading is called.
        if (list != null && list.size() > 0) {
            for (Object obj : list) {
                if (obj == null) {
                    continue;
                }

                if (obj instanceof GetRestaurantListByFiltrateResp) {
                    GetRestaurantListByFiltrateResp resp = (GetRestaurantListByFiltrateResp) obj;
                    if (resp.Body == null) {
                        continue;
                    }

                    // The apply calls run on this worker thread before message 0 is posted, so the
                    // data is already applied when finishLoading runs.
                    parent.activity.applyRestaurantList(resp.Body, parent.refresh);
                } else if (obj instanceof GetIndexInfoResp) {
                    GetIndexInfoResp resp = (GetIndexInfoResp) obj;
                    if (resp.Body == null) {
                        continue;
                    }

                    parent.activity.applyIndexInfo(resp.Body.item);
                }
            }
        }

        // The bundle carries isRefresh and getType so that RestaurantHandler case 0 can pass them
        // to finishLoading.
        Message m = parent.activity.handler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isRefresh", parent.refresh);
        bundle.putInt("getType", parent.type);
        m.setData(bundle);
        m.what = 0;
        parent.activity.handler.sendMessage(m);
    }
}
