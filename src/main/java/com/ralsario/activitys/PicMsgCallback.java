/*
 * Shows a picture message on PicMsgActivity. The first list element's body carries a base64 image
 * and a status. Status 0 decodes the image into ivPicMsg; any other status, or a request error,
 * shows a toast instead.
 */
package com.ralsario.activitys;

import android.graphics.drawable.Drawable;

import com.ralsario.models.response.GetPicMsgResp;
import com.ralsario.models.response.body.GetPicMsgRespBody;
import com.ralsario.network.ListResultCallback;
import com.ralsario.util.ImageUtils;
import com.ralsario.util.ToastUtil;

import java.util.List;

class PicMsgCallback implements ListResultCallback {
    final PicMsgActivity activity;

    PicMsgCallback(PicMsgActivity activity) {
        this.activity = activity;
    }

    public void onListError(int status, String message) {
        ToastUtil.showToast(activity.context, message);
    }

    public void onListLoaded(List<Object> objList) {
        // A null list, a null first element or a missing body returns with no feedback to the
        // user.
        if (objList == null ||
                objList.get(0) == null ||
                ((GetPicMsgResp) objList.get(0)).Body == null) {
            return;
        }

        GetPicMsgResp result = (GetPicMsgResp) objList.get(0);
        String base64 = ((GetPicMsgRespBody) result.Body).Image;
        int status = ((GetPicMsgRespBody) result.Body).Status;
        // Only status 0 decodes the image. Otherwise the body's Tips text is toasted and the
        // current picture stays.
        if (status == 0) {
            Drawable drawable = ImageUtils.base64ToDrawable(base64);
            activity.ivPicMsg.setImageDrawable(drawable);
        } else {
            ToastUtil.showToast(activity.context, ((GetPicMsgRespBody) result.Body).Tips);
        }
    }
}
