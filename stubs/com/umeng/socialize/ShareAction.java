// Stand-in for the Umeng share SDK (not served by any registry here). No social app is on this
// machine, so a share never goes out: share() reports a cancel to the action's listener, on the
// main thread as when the user comes back from the other app.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    public void setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
    }

    public void setCallback(UMShareListener listener) {
        this.listener = listener;
    }

    public void setShareContent(ShareContent content) {
    }

    public void withMedia(UMImage image) {
    }

    public void share() {
        final UMShareListener target = listener;
        final SHARE_MEDIA sharedTo = platform;
        if (target != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    target.onCancel(sharedTo);
                }
            });
        }
    }
}
