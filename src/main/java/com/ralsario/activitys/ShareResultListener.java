/*
 * Share callback that reports the outcome as a short toast, with one fixed message each for
 * success, failure and cancel. The platform and the throwable are not used in any message.
 */
package com.ralsario.activitys;

import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareResultListener implements UMShareListener {

    final RalsaRioWebActivity activity;

    ShareResultListener(RalsaRioWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        Toast.makeText(activity, "分享成功了", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        // The error text is not shown, so the user sees the same message whatever the cause.
        Toast.makeText(activity, "分享失败了", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        Toast.makeText(activity, "分享取消了", Toast.LENGTH_SHORT).show();
    }
}
