/*
 * Callback that reads the first loaded item as a CheckProsperityResp and shows the prosperity
 * dialog when its CouponItems list is non-empty. Errors are ignored.
 */
package com.ralsario.util;

import android.app.Activity;

import com.ralsario.models.response.CheckProsperityResp;
import com.ralsario.models.response.body.CheckProsperityBody;
import com.ralsario.network.ListResultCallback;

import java.util.List;

/**
 * 发财神弹窗(GetPopUpsInfo)的回调: 有发放的优惠券时弹窗展示
 */
class CouponCheckListener implements ListResultCallback {
    final Activity activity;

    CouponCheckListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onListLoaded(List<Object> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // Only element 0 is used. An element of another type throws ClassCastException, and a null
        // Body throws NullPointerException.
        CheckProsperityBody body = ((CheckProsperityResp) list.get(0)).Body;
        if (body.CouponItems != null && !body.CouponItems.isEmpty()) {
            DialogHelper.showProsperityDialog(activity, body.CouponItems);
        }
    }

    @Override
    public void onListError(int statusCode, String error) {
    }
}
