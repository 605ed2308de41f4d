/*
 * Callback for the expected delivery time request of ReviewOrderActivity. On error it closes the
 * loading dialog, then shows a network toast for code 130 or posts message 2 to the activity's
 * handler, replacing any pending 2. A non-empty result is processed by PreOrderTimeTask on a new
 * thread.
 */
package com.ralsario.activitys;

import android.os.Message;

import com.ralsario.network.ListResultCallback;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.ToastUtil;
import com.daojiagyttddrdesjgyh.R;

import java.util.List;

/**
 * 功能说明：获取预计送达时间的回调
 */
 class PreOrderTimeCallback implements ListResultCallback  {
    final ReviewOrderActivity activity;
    PreOrderTimeCallback(ReviewOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onListError(int what, String msg) {
        DialogHelper.dismissDialog(activity.loadingDialog);

        if(what == 130){
            ToastUtil.showToast(activity,
                    activity.getResources().getString(R.string.prompt_search_error_network));
        }else{
            Message m = activity.handler.obtainMessage();
            m.what = 2;
            activity.handler.removeMessages(2);
            activity.handler.sendMessage(m);
        }
    }

    @Override
    public void onListLoaded(List<Object> list) {
        if (list == null || list.size() == 0) {
            return;
        }

        // The task sets preOrderTimeBody and posts message 1, so the activity reads the result
        // from its handler rather than here.
        Runnable task = new PreOrderTimeTask(this, list);
        new Thread(task).start();
    }
}
