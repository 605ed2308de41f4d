/*
 * Callback for the delivery time request of ReviewOrderActivity. Errors close the loading dialog
 * and either show a network toast or post message 2 to the activity's handler. A loaded list is
 * handed to DeliveryTimeTask on a new thread, which posts back through the same handler. The
 * refresh flag is only carried so that the task can choose message 3 or 4.
 */
package com.ralsario.activitys;

import android.os.Message;

import com.ralsario.network.ListResultCallback;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.ToastUtil;
import com.daojiagyttddrdesjgyh.R;

import java.util.List;

/**
 * 功能说明：获取送达时间的回调
 */
class DeliveryTimeCallback implements ListResultCallback {
    final ReviewOrderActivity activity;
    final boolean refresh;
    
    DeliveryTimeCallback(ReviewOrderActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onListError(int what, String msg) {
        if (activity.loadingDialog != null) {
            DialogHelper.dismissDialog(activity.loadingDialog);
        }
        if (what == 130) {
            ToastUtil.showToast(activity, activity.getResources()
                    .getString(R.string.prompt_search_error_network));
        } else {
            Message m = activity.handler.obtainMessage();
            m.what = 2;
            // Removing pending 2 messages first means repeated errors leave at most one such
            // message queued.
            activity.handler.removeMessages(2);
            activity.handler.sendMessage(m);
        }
    }

    @Override
    public void onListLoaded(List<Object> list) {
        if (list == null || list.size() == 0) {
            // A null or empty list posts nothing and does not touch the loading dialog.
            return;
        }

        Runnable task = new DeliveryTimeTask(this, list);
        new Thread(task).start();
    }
}
