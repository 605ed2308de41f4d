/*
 * Reports how a share ended to ShareHelper's result listener and shows a toast. Cancel and error
 * call onShareCompleted with null; success passes the platform to onShareCompleted and then
 * onShareSucceeded. The toast appears even when no listener is set.
 */
package com.ralsario.util;

import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareCallback implements UMShareListener {
    final ShareHelper outer;

    ShareCallback(ShareHelper shareHelper) {
        outer = shareHelper;
    }

    @Override
    public void onCancel(SHARE_MEDIA shareMedia) {
        if (outer.shareCallback != null)
            outer.shareCallback.onShareCompleted(null);
        Toast.makeText(outer.context, "分享取消了", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
        if (outer.shareCallback != null)
            outer.shareCallback.onShareCompleted(null);
        Toast.makeText(outer.context, "分享失败了", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResult(SHARE_MEDIA shareMedia) {
        if (outer.shareCallback != null) {
            outer.shareCallback.onShareCompleted(shareMedia);
            outer.shareCallback.onShareSucceeded(shareMedia);
        }
        Toast.makeText(outer.context, "分享成功了", Toast.LENGTH_SHORT).show();
    }

}
