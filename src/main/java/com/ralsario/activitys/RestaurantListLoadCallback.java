/*
 * Callback for restaurant list loads in RestaurantActivity, created per request with a refresh
 * flag and a type. Type 4 is handled with the loading dialog and the filter view rather than the
 * RequestLoading view. Errors with code 130 are reported on screen directly. All other codes are
 * forwarded to RestaurantHandler as a message whose what is the error code, and successful results
 * go to RestaurantLoadTask on a new thread.
 */
package com.ralsario.activitys;

import android.os.Bundle;
import android.os.Message;

import com.ralsario.network.ListResultCallback;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.ToastUtil;
import com.daojiagyttddrdesjgyh.R;

import java.util.List;

class RestaurantListLoadCallback implements ListResultCallback {
    final RestaurantActivity activity;
    final boolean refresh;
    final int type;

    RestaurantListLoadCallback(RestaurantActivity activity, boolean refresh,
            int type) {
        this.activity = activity;
        this.refresh = refresh;
        this.type = type;
    }

    @Override
    public void onListError(int what, String msg) {
        activity.flagUnused = false;
        // Every error sets noMoreData on the adapter and redraws it before the code-specific
        // handling.
        activity.restaurantAdapter.noMoreData = true;
        activity.restaurantAdapter.notifyDataSetChanged();
        if (what == 130) {
            if (refresh) {
                ToastUtil.showToast(
                        activity.getApplicationContext(),
                        activity.getString(R.string.prompt_error_network));
                activity.pullRefreshRecyclerView.finishRefreshing();
            } else {
                if (type == 4) {
                    DialogHelper.dismissDialog(activity.loadingDialog);
                    ToastUtil.showToast(
                            activity.getApplicationContext(),
                            activity.getString(R.string.prompt_error_network));
                    activity.updateFilterSelection(
                            (Integer) activity.selectedFilter.get("TypeID"),
                            (Integer) activity.selectedFilter.get("SubTypeID"));
                    activity.filtrateView
                            .setCollection(activity.filterSelections);
                } else {
                    // A first-page failure of a normal load puts the whole RequestLoading view
                    // into the no-network state; on later pages only a toast appears.
                    if (activity.pageIndex != 1) {
                        ToastUtil.showToast(activity.getApplicationContext(),
                                activity.getString(R.string.prompt_error_network));
                    } else {
                        activity.requestLoading.statusToNoNetwork(true);
                    }
                }
            }
            // A failure at pageIndex 3 leaves it at 2, while page 1 stays 1; the same step is
            // repeated in the other branch.
            if (activity.pageIndex != 1) {
                activity.pageIndex--;
            }
        } else {
            if (activity.pageIndex != 1) {
                activity.pageIndex--;
            }

            // Code 1 restores the filter selection here before RestaurantHandler's case 1 runs;
            // filtrateView is null-checked on this path only.
            if (what == 1) {
                activity.updateFilterSelection(
                        (Integer) activity.selectedFilter.get("TypeID"),
                        (Integer) activity.selectedFilter.get("SubTypeID"));
                if (activity.filtrateView != null) {
                    activity.filtrateView.setCollection(activity.filterSelections);
                }
            }

            // The message carries refresh, type and the error text under the keys
            // RestaurantHandler reads, with what set to the error code so the handler's switch
            // picks the case.
            Message m = activity.handler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isRefresh", refresh);
            bundle.putInt("getType", type);
            bundle.putString("error", msg);
            m.setData(bundle);
            m.what = what;
            activity.handler.sendMessage(m);
        }
    }

    @Override
    public void onListLoaded(List<Object> list) {
        // Even a null list is passed to the task, which still posts message 0 so that loading
        // finishes.
        Runnable runnable = new RestaurantLoadTask(this, list);
        new Thread(runnable).start();
    }
}
