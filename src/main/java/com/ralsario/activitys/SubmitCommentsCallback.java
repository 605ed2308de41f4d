/*
 * Handles the server reply to submitting an order comment. On error it closes the submit dialog,
 * then logs out locally and offers login, shows a network toast, or shows a failure dialog. On
 * success it broadcasts a cart refresh and recycles the cached photo bitmaps. Then, for each
 * SubmitCommentsResp, it locks the stars and the text and shows a success dialog; handler message
 * 1 closes the page two seconds later.
 */
package com.ralsario.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.ImageView;

import com.ralsario.RalsarioApplication;
import com.ralsario.models.Profile;
import com.ralsario.models.response.SubmitCommentsResp;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.ListResultCallback;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.ToastUtil;
import com.daojiagyttddrdesjgyh.R;

import java.util.List;

class SubmitCommentsCallback implements ListResultCallback {
    final OrderComments comments;

    SubmitCommentsCallback(OrderComments comments){
        this.comments = comments;
    }
    @Override
    public void onListError(int errorCode, String errorMessage) {

        DialogHelper.dismissDialog(comments.submitDialog);

        if (errorCode == 1) {


            // 用户未登陆
            RalsaRioSession.getInstance().isLogined = false;
            // Clearing and saving the profile name, together with isLogined set to false, marks
            // the local session as logged out before the login dialog opens.
            Profile profile = AppUtils.getProfile();
            profile.PersonalInformation.Name = "";
            AppUtils.saveProfile(profile);
            String message = RalsaRioSession.getInstance().error(errorCode,
                    RalsarioApplication.getInstance().getResources());

            DialogHelper.showSingleButtonDialog(comments,
                    message, comments.getResources().getString(R.string.label_ok), new LoginDialogListener(SubmitCommentsCallback.this));
        } else if (errorCode == 130) {
            ToastUtil.showToast(comments.getApplicationContext(), comments.getResources().getString(R.string.prompt_error_network));
        } else {
            // Any other code gets result dialog 2, which the delayed message 2 dismisses. The
            // dialog is not shown while the activity is finishing.
            comments.dialog = comments.createResultDialog(2);
            if(!comments.isFinishing()){
                comments.dialog.show();
            }
            comments.handler.sendEmptyMessageDelayed(2, 2 * 1000);
        }
    }

    @Override
    public void onListLoaded(List<Object> results) {
        // 通知购物车刷新
        RalsaRioSession.getInstance().isFreshCart = true;
        Intent intent = new Intent();
        intent.setAction("toCartRefreshFlag");
        // Receivers registered with LocalBroadcastManager for toCartRefreshFlag get the position
        // stored in removeNotEvaluateOrderPosition.
        intent.putExtra("removeNotevaluateOrderPosition", comments.removeNotEvaluateOrderPosition);
        LocalBroadcastManager.getInstance(comments).sendBroadcast(intent);

        // 回收Bitmap对象
        if (comments.imageBitmaps != null) {
            // Bitmaps are recycled before the results are checked, so an empty or unrecognised
            // reply still drops the cached images.
            for (Bitmap bitmap : comments.imageBitmaps.values()) {
                if (bitmap != null) bitmap.recycle();
            }
            comments.imageBitmaps.clear();
        }

        DialogHelper.dismissDialog(comments.submitDialog);

        /*判断提交评论返回是否正确*/

        if (results == null || results.size() == 0) {
            return;
        } else {
            for (Object object : results) {
                // The dialog is rebuilt and message 1 is posted once for each matching result, so
                // two matches post it twice.
                if (object != null && object instanceof SubmitCommentsResp) {

                    // 评论成功后，无法再更改评级和评论内容
                    for (int i = 0; i < comments.dishesStarImages.size(); i++) {
                        ((ImageView) comments.dishesStarImages.get(i)).setClickable(false);
                    }
                    for (int i = 0; i < comments.deliveryStarImages.size(); i++) {
                        ((ImageView) comments.deliveryStarImages.get(i)).setClickable(false);
                    }

                    comments.judgeContent.setEnabled(false);

                    // 评论成功状态提示窗
                    comments.dialog = comments.createResultDialog(1);
                    if(!comments.isFinishing()){
                        comments.dialog.show();
                    }
                    comments.handler.sendEmptyMessageDelayed(1, 2 * 1000);
                }
            }
        }
    }
}
