/*
 * Runs UI steps of the OrderComments page on the handler's thread, chosen by msg.what. WeakHandler
 * passes the activity in as an argument.
 */
package com.ralsario.activitys;

import android.app.Activity;
import android.os.Message;

import com.ralsario.common.WeakHandler;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.util.DialogHelper;

/*评论查看并提交评论*/
class OrderCommentsHandler extends WeakHandler<OrderComments>{

    public OrderCommentsHandler(OrderComments activity){
        super(activity);
    }
    @Override
    protected void onMessage(OrderComments activity, Message msg) {
        switch (msg.what) {
            // Code 1 arrives about two seconds after the success dialog appears. It marks the cart
            // for refresh, drops the pending comment model, returns RESULT_OK and closes the page.
            case 1:
                activity.dialog.dismiss();
                RalsaRioSession.getInstance().isFreshCart = true;
                activity.dsComments = null; // 当前修改置回空
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                break;
            // Code 2 only closes the failure dialog and leaves the page open for another try.
            case 2:
                activity.dialog.dismiss();
                break;
            case 3:
                activity.pictureAdapter.notifyDataSetChanged();
                DialogHelper.dismissDialog(activity.submitDialog);
                break;
            // Code 4 is posted by SubmitCommentsTask once the request model is filled.
            case 4:
                // 提交评论
                activity.submitComments();
                break;
            case 5:
                activity.pictureAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }
}
